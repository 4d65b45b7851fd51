/*
 * Runnable that reports a purchase outcome on the activity. With restore true it shows a success
 * message through the static showSuccess. Otherwise it shows a dialog whose PurchaseCallback,
 * variant 0, receives the stored Purchase.
 */
package app.subscription.purchase;

import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import np.NPFog;
import com.android.billingclient.api.Purchase;

public final class ShowPurchaseMessage implements Runnable {
    public final boolean restore;
    public final PurchaseSubscriptionActivity activity;
    public final Purchase state;

    public ShowPurchaseMessage(boolean restore, PurchaseSubscriptionActivity purchaseSubscriptionActivity, Purchase purchaseObserver) {
        this.restore = restore;
        this.activity = purchaseSubscriptionActivity;
        this.state = purchaseObserver;
    }

    @Override
    public final void run() {
        if (restore) {
            String string = activity.getString(NPFog.d(2144046236));
            String str2 = "getString(...)";
            PurchaseSubscriptionActivity.showSuccess(activity, string,
                    ValueHelpers.getStringResource(string, str2, activity, 2131952149, str2));
            // Returning here keeps the restore path from also showing the dialog below; the stored
            // Purchase is not used on this path.
            return;
        }
        String string2 = activity.getString(NPFog.d(2144046185));
        String str4 = "getString(...)";
        // This title and message pair is also used by ShowRetryDialog, which differs only in
        // passing PurchaseCallback variant 1.
        activity.showDialog(string2, ValueHelpers.getStringResource(string2, str4, activity, 2131952043, str4),
                new PurchaseCallback(activity, state, 0));
    }
}
