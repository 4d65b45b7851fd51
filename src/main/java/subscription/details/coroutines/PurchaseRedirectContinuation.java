/*
 * Coroutine body, run in a CoroutineScope, that opens PurchaseSubscriptionActivity from the
 * subscription details fragment. create makes a copy bound to a new completion, and invoke runs
 * that copy at once with a Unit result. invokeSuspend finishes in one step, never suspends, and
 * always returns Unit.
 */
package subscription.details.coroutines;

import android.content.Intent;

import com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsFragment;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;

import continuations.Continuation;

import core.UnitValue;

import coroutines.SuspendLambda;

import fragments.HostFragment;

import functions.FoldOperation;

import intrinsics.CoroutineSingletons;

import scopes.CoroutineScope;

public final class PurchaseRedirectContinuation extends SuspendLambda implements FoldOperation {
    public final SubscriptionDetailsFragment fragment;

    public PurchaseRedirectContinuation(SubscriptionDetailsFragment fragment, Continuation completion) {
        // 2 is the lambda's arity: the scope and the completion.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PurchaseRedirectContinuation(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object cs, Object completion) {
        return ((PurchaseRedirectContinuation) create((CoroutineScope) cs, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.t(result);
        SubscriptionDetailsFragment fragment = this.fragment;
        HostFragment activity = fragment;
        // getClass() only forces a NullPointerException if the fragment is null.
        activity.getClass();
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while it is attached.
        Intent intent = new Intent(activity.requireContext(), PurchaseSubscriptionActivity.class);
        // The launch carries a fixed "source" string extra for the started activity.
        intent.putExtra("source", "hook_premium_detail_redirect");
        activity.startActivity(intent);
        return UnitValue.INSTANCE;
    }
}
