/*
 * Resume object for CleanModeSelectionFragment.loadDays, holding an IntPair period beside result
 * and label. On resume it saves the incoming value, flags label and re-enters loadDays with its
 * fragment, null as the second argument, and itself.
 */
package app.clean.selection;

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment;

public final class LoadDaysContinuation extends g7.c_2 {

    public IntPair period;

    public Object result;

    public int label;
    public final CleanModeSelectionFragment fragment;

    public LoadDaysContinuation(final CleanModeSelectionFragment fragment, g7.c_2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return CleanModeSelectionFragment.loadDays(this.fragment, null, this);
    }
}
