/*
 * Resume object for CleanModeSelectionFragment.loadItems, with an extra fragment slot beside
 * result and label. On resume it stores the incoming value, flags label and calls loadItems with
 * its fragment and itself. Unlike the other fragment loaders, it passes no null argument.
 */
package app.clean.selection;

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment;

public final class LoadItemsContinuation extends g7.c_2 {
    public CleanModeSelectionFragment capturedFragment;
    public Object result;
    public int label;
    public final CleanModeSelectionFragment fragment;

    public LoadItemsContinuation(CleanModeSelectionFragment fragment, g7.c_2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return CleanModeSelectionFragment.loadItems(this.fragment, this);
    }
}
