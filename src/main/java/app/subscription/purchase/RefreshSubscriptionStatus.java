/*
 * Packages a call to activity.refreshSubscription() as a two-argument task. invoke builds a new
 * instance through create, keeping the activity and taking the given continuation, and then runs
 * invokeSuspend on that copy to do the refresh.
 */
package app.subscription.purchase;

import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;

public final class RefreshSubscriptionStatus extends g7.i_2 implements o7.p_2 {
    public final PurchaseSubscriptionActivity activity;

    public RefreshSubscriptionStatus(PurchaseSubscriptionActivity purchaseSubscriptionActivity, e7.c_2 continuation) {
        super(2, continuation);
        this.activity = purchaseSubscriptionActivity;
    }

    @Override
    public final e7.c_2 create(Object obj, e7.c_2 continuation) {
        // The scope argument plays no part here; only the activity and the new continuation are
        // kept.
        return new RefreshSubscriptionStatus(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Running on the copy rather than this instance keeps each invocation tied to its own
        // continuation.
        return ((RefreshSubscriptionStatus) create(scope, (e7.c_2) continuation)).invokeSuspend(a7.v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f7.a_2 coroutineSingletons = f7.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.t(obj);
        int requestCode = PurchaseSubscriptionActivity.REQUEST_CODE;
        activity.refreshSubscription();
        return a7.v_2.a;
    }
}
