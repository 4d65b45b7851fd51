/*
 * Coroutine body that receives a list of subscription options and then rebinds the subscription
 * details fragment's views, without suspending. create keeps the same fragment and list for a new
 * completion. invoke runs that copy at once with a Unit result.
 */
package subscription.details.coroutines;

import billing.SubscriptionOption;

import com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsFragment;

import continuations.Continuation;

import core.UnitValue;

import coroutines.SuspendLambda;

import functions.FoldOperation;

import intrinsics.CoroutineSingletons;

import java.util.List;

import scopes.CoroutineScope;

public final class SubscriptionDetailsLoadContinuation extends SuspendLambda implements FoldOperation {
    public final SubscriptionDetailsFragment fragment;
    public final List options;

    public SubscriptionDetailsLoadContinuation(SubscriptionDetailsFragment fragment, List options, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The same options list is passed on, not copied.
        return new SubscriptionDetailsLoadContinuation(this.fragment, this.options, completion);
    }

    @Override
    public final Object invoke(Object cs, Object completion) {
        return ((SubscriptionDetailsLoadContinuation) create((CoroutineScope) cs, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.t(result);
        ((SubscriptionOption) this.options.get(0)).getClass();
        SubscriptionDetailsFragment.bindViews(this.fragment);
        return UnitValue.INSTANCE;
    }
}
