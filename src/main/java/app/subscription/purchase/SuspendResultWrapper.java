/*
 * Holds the resume point of PurchaseSubscriptionActivity.collectResult: it keeps the activity, the
 * last resumed value and a label. invokeSuspend records those and calls collectResult again with
 * this same object.
 */
package app.subscription.purchase;

import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;

public final class SuspendResultWrapper extends g7.c_2 {
    public final PurchaseSubscriptionActivity activity;
    public Object result;
    public int label;

    public SuspendResultWrapper(PurchaseSubscriptionActivity purchaseSubscriptionActivity, g7.c_2 continuation) {
        super(continuation);
        this.activity = purchaseSubscriptionActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored on this object before the call below, so collectResult can
        // take it from the object it receives.
        this.result = obj;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return PurchaseSubscriptionActivity.collectResult(activity, this);
    }
}
