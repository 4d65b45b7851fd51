// Stand-in for the Play age-signals check request (not served here).
package valvolix;

public final class ValvoLixRequest {}
