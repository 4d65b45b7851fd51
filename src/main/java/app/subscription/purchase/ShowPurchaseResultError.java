/*
 * Runnable that turns an AuthAgeState into user feedback. The status ordinal chooses one of four
 * paths: logging only, one of two fixed dialogs, or an error dialog picked by the AuthAgeError
 * ordinal. Most dialogs have no listener; two error cases attach a DialogActionListener. Any
 * ordinal without a branch throws NoWhenBranchMatchedException.
 */
package app.subscription.purchase;

import app.valvolix.AuthAgeError;
import app.valvolix.AuthAgeState;
import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import logging.Logger;
import np.NPFog;

public final class ShowPurchaseResultError implements Runnable {
    public final PurchaseSubscriptionActivity activity;
    public final AuthAgeState authState;

    public ShowPurchaseResultError(PurchaseSubscriptionActivity purchaseSubscriptionActivity, AuthAgeState authAgeState) {
        this.activity = purchaseSubscriptionActivity;
        this.authState = authAgeState;
    }

    @Override
    public final void run() {
        PurchaseSubscriptionActivity purchaseSubscriptionActivity = activity;
        // Branching on ordinal() ties each case to the declaration order of the status enum, so
        // reordering or inserting constants there silently changes which feedback is shown.
        switch (authState.getStatus().ordinal()) {
            case 0:
                // Ordinal 0 shows nothing to the user; it only logs.
                Logger.INSTANCE.d();
                break;
            case 1:
                // Ordinals 1 and 2 show fixed dialogs with a null listener, so no action is
                // attached to them.
                String string = purchaseSubscriptionActivity.getString(NPFog.d(2144046460));
                String str2 = "getString(...)";
                purchaseSubscriptionActivity.showDialog(string,
                        ValueHelpers.getStringResource(string, str2, purchaseSubscriptionActivity, 2131952009, str2), null);
                break;
            case 2:
                String string2 = purchaseSubscriptionActivity.getString(NPFog.d(2144046428));
                String str4 = "getString(...)";
                purchaseSubscriptionActivity.showDialog(string2,
                        ValueHelpers.getStringResource(string2, str4, purchaseSubscriptionActivity, 2131952008, str4), null);
                break;
            case 3:
                // A null error is treated as UNKNOWN_ERROR, so the inner switch always gets a
                // value and never throws on null.
                AuthAgeError authAgeError = authState.getError();
                if (authAgeError == null) {
                    authAgeError = AuthAgeError.UNKNOWN_ERROR;
                }
                // As with the outer switch, each case depends on AuthAgeError's declaration order;
                // nine ordinals, 0 to 8, have branches.
                switch (authAgeError.ordinal()) {
                    case 0:
                        // Cases 0 and 3 share this title, resource 2131952166, which is passed
                        // straight to getString, and differ only in their message resources.
                        String string3 = purchaseSubscriptionActivity.getString(2131952166);
                        String str6 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string3,
                                ValueHelpers.getStringResource(string3, str6, purchaseSubscriptionActivity, 2131952029, str6), null);
                        break;
                    case 1:
                        String string4 = purchaseSubscriptionActivity.getString(NPFog.d(2144046445));
                        String str8 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string4,
                                ValueHelpers.getStringResource(string4, str8, purchaseSubscriptionActivity, 2131952028, str8), null);
                        break;
                    case 2:
                        String string5 = purchaseSubscriptionActivity.getString(NPFog.d(2144046487));
                        String str10 = "getString(...)";
                        // Case 2 is one of only two error branches with a listener,
                        // DialogActionListener variant 7; the other is case 8.
                        purchaseSubscriptionActivity.showDialog(string5,
                                ValueHelpers.getStringResource(string5, str10, purchaseSubscriptionActivity, 2131951970, str10),
                                new DialogActionListener(purchaseSubscriptionActivity, 7));
                        break;
                    case 3:
                        String string6 = purchaseSubscriptionActivity.getString(2131952166);
                        String str12 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string6,
                                ValueHelpers.getStringResource(string6, str12, purchaseSubscriptionActivity, 2131952026, str12), null);
                        break;
                    case 4:
                        String string7 = purchaseSubscriptionActivity.getString(NPFog.d(2144046447));
                        String str14 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string7,
                                ValueHelpers.getStringResource(string7, str14, purchaseSubscriptionActivity, 2131952024, str14), null);
                        break;
                    case 5:
                        String string8 = purchaseSubscriptionActivity.getString(NPFog.d(2144046142));
                        String str16 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string8,
                                ValueHelpers.getStringResource(string8, str16, purchaseSubscriptionActivity, 2131951668, str16), null);
                        break;
                    case 6:
                        String string9 = purchaseSubscriptionActivity.getString(NPFog.d(2144046275));
                        String str18 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string9,
                                ValueHelpers.getStringResource(string9, str18, purchaseSubscriptionActivity, 2131951670, str18), null);
                        break;
                    case 7:
                        String string10 = purchaseSubscriptionActivity.getString(NPFog.d(2144046814));
                        String str20 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string10,
                                ValueHelpers.getStringResource(string10, str20, purchaseSubscriptionActivity, 2131952021, str20), null);
                        break;
                    case 8:
                        // Case 8 uses the same title resource as the purchase dialogs in this
                        // package and attaches listener variant 0.
                        String string11 = purchaseSubscriptionActivity.getString(NPFog.d(2144046185));
                        String str22 = "getString(...)";
                        purchaseSubscriptionActivity.showDialog(string11,
                                ValueHelpers.getStringResource(string11, str22, purchaseSubscriptionActivity, 2131951653, str22),
                                new DialogActionListener(purchaseSubscriptionActivity, 0));
                        break;
                    default:
                        // Reached only if AuthAgeError has an ordinal above 8, for example when a
                        // constant is added without a matching branch here.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                break;
            default:
                // Thrown for any status ordinal above 3, so a new status constant needs its own
                // branch.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
