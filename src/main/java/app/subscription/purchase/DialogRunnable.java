/*
 * Shows one of two dialogs on the activity when run, chosen by caseIndex: 0 selects one title and
 * message pair with DialogActionListener variant 14, and every other value selects a second pair
 * with variant 15.
 */
package app.subscription.purchase;

import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import np.NPFog;

public final class DialogRunnable implements Runnable {
    public final PurchaseSubscriptionActivity activity;
    public final int caseIndex;

    public DialogRunnable(PurchaseSubscriptionActivity purchaseSubscriptionActivity, int i) {
        this.caseIndex = i;
        this.activity = purchaseSubscriptionActivity;
    }

    @Override
    public final void run() {
        // Only 0 is matched explicitly, so caseIndex 1, 2 or -1 all take the default branch and
        // show the second dialog.
        switch (caseIndex) {
            case 0:
                String string = activity.getString(NPFog.d(2144046185));
                String str2 = "getString(...)";
                activity.showDialog(string, ValueHelpers.getStringResource(string, str2, activity, 2131952100, str2),
                        new DialogActionListener(activity, 14));
                break;
            default:
                String string2 = activity.getString(NPFog.d(2144046806));
                String str4 = "getString(...)";
                activity.showDialog(string2, ValueHelpers.getStringResource(string2, str4, activity, 2131952159, str4),
                        new DialogActionListener(activity, 15));
                break;
        }
    }
}
