// Stand-in for the Play age-signals access result (not served here).
package valvolix;

public final class ValvoLixAccessResult {
    private final int status;

    public ValvoLixAccessResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
