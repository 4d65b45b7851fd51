/*
 * Resume object for CleanModeSelectionViewModel.loadGroups. Beside result and label, it has slots
 * for two lists, a MediaCategory array and a current category, two collections, and four int
 * counters. invokeSuspend saves the incoming value, flags label and calls loadGroups with this
 * object alone.
 */
package app.clean.selection;

import app.mediastore.MediaCategory;

import java.util.Collection;
import java.util.List;

public final class LoadGroupsContinuation extends g7.c_2 {
    public List firstList;
    public List secondList;
    public MediaCategory[] categories;
    public Collection target;
    public MediaCategory category;
    public Collection collected;
    public int index;
    public int length;
    public int offset;
    public int count;
    public Object result;
    public int label;
    public final CleanModeSelectionViewModel viewModel;

    public LoadGroupsContinuation(CleanModeSelectionViewModel viewModel, g7.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadGroups(this);
    }
}
