// Stand-in for the Play age-signals check result (not served here).
package valvolix;

public final class ValvoLixResult {
    private final int userStatus;

    public ValvoLixResult(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
