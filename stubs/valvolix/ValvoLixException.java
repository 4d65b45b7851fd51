// Stand-in for the Play age-signals error (not served here): carries the service's error code.
package valvolix;

public final class ValvoLixException extends Exception {
    private final int errorCode;

    public ValvoLixException(int errorCode) {
        super("Age signals error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
