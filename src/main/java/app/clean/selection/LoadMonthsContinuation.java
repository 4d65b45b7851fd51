/*
 * Resume object for CleanModeSelectionFragment.loadMonths, holding a MediaCategory beside result
 * and label. On resume it saves the incoming value, flags label and re-enters loadMonths with its
 * fragment, null as the second argument, and itself.
 */
package app.clean.selection;

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment;
import app.mediastore.MediaCategory;

public final class LoadMonthsContinuation extends g7.c_2 {

    public MediaCategory category;
    public Object result;
    public int label;
    public final CleanModeSelectionFragment fragment;

    public LoadMonthsContinuation(final CleanModeSelectionFragment fragment, final g7.c_2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return CleanModeSelectionFragment.loadMonths(this.fragment, null, this);
    }
}
