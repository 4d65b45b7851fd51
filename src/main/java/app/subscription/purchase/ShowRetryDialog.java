/*
 * Runnable that shows the same dialog text as the non-restore branch of ShowPurchaseMessage. It
 * passes the stored Purchase into PurchaseCallback with variant 1 instead of 0, so the callback
 * variant is the only difference between the two.
 */
package app.subscription.purchase;

import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import np.NPFog;
import com.android.billingclient.api.Purchase;

public final class ShowRetryDialog implements Runnable {
    public final PurchaseSubscriptionActivity activity;
    public final Purchase state;

    public ShowRetryDialog(PurchaseSubscriptionActivity purchaseSubscriptionActivity, Purchase purchaseObserver) {
        this.activity = purchaseSubscriptionActivity;
        this.state = purchaseObserver;
    }

    @Override
    public final void run() {
        String string = activity.getString(NPFog.d(2144046185));
        String str2 = "getString(...)";
        activity.showDialog(string, ValueHelpers.getStringResource(string, str2, activity, 2131952043, str2),
                new PurchaseCallback(activity, state, 1));
    }
}
