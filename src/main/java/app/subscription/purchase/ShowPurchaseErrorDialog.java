/*
 * Runnable that shows the shared purchase dialog, with the same title and message resources as
 * ShowPurchaseCancelDialog and ShowPurchaseFailedDialog. It hands DialogActionListener variant 10,
 * which is its only difference from them.
 */
package app.subscription.purchase;

import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import np.NPFog;

public final class ShowPurchaseErrorDialog implements Runnable {
    public final PurchaseSubscriptionActivity activity;

    public ShowPurchaseErrorDialog(PurchaseSubscriptionActivity purchaseSubscriptionActivity) {
        this.activity = purchaseSubscriptionActivity;
    }

    @Override
    public final void run() {
        String string = activity.getString(NPFog.d(2144046185));
        String str2 = "getString(...)";
        activity.showDialog(string, ValueHelpers.getStringResource(string, str2, activity, 2131952100, str2),
                new DialogActionListener(activity, 10));
    }
}
