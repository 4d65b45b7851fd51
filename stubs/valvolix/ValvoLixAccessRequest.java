// Stand-in for the Play age-signals access request (not served here).
package valvolix;

import android.app.Activity;

public final class ValvoLixAccessRequest {
    public ValvoLixAccessRequest(Activity activity) {}
}
