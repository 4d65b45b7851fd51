/*
 * Packages one call to CleanModeSelectionFragment.applyCount with a fixed fragment and count.
 * invoke builds a fresh copy through create and runs that copy's invokeSuspend.
 */
package app.clean.selection;

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment;

public final class MonthsApplyCountLambda extends g7.i_2 implements o7.p_2 {
    public final CleanModeSelectionFragment fragment;
    public final long count;

    public MonthsApplyCountLambda(CleanModeSelectionFragment fragment, final long count, final e7.c_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public final e7.c_2 create(final Object o, final e7.c_2 completion) {
        // The first argument is ignored. Only the completion differs between this object and its
        // copy.
        return new MonthsApplyCountLambda(this.fragment, this.count, completion);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // rethrows if the previous step failed
        com.bumptech.glide.d_2.t(o);
        CleanModeSelectionFragment.applyCount(this.fragment, this.count);
        return a7.v_2.a;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object completion) {
        // Runs a new instance rather than this one. It drops the scope and passes a7.v_2.a as the
        // resume value.
        return ((MonthsApplyCountLambda) create(coroutineScope, (e7.c_2) completion)).invokeSuspend(a7.v_2.a);
    }
}
