/*
 * Coroutine body that rebinds the subscription details fragment's views in one step without
 * suspending. create copies it for a new completion, and invoke runs the copy at once with a Unit
 * result, so each call starts fresh.
 */
package subscription.details.coroutines;

import com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsFragment;

import continuations.Continuation;

import core.UnitValue;

import coroutines.SuspendLambda;

import functions.FoldOperation;

import intrinsics.CoroutineSingletons;

import scopes.CoroutineScope;

public final class SubscriptionDetailsContinuation extends SuspendLambda implements FoldOperation {
    public final SubscriptionDetailsFragment fragment;

    public SubscriptionDetailsContinuation(SubscriptionDetailsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SubscriptionDetailsContinuation(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object cs, Object completion) {
        // The scope argument is cast but not otherwise used; only the completion matters for the
        // copy.
        return ((SubscriptionDetailsContinuation) create((CoroutineScope) cs, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.t(result);
        // Static helper on the fragment class; the fragment must still have its views for this to
        // succeed.
        SubscriptionDetailsFragment.bindViews(this.fragment);
        return UnitValue.INSTANCE;
    }
}
