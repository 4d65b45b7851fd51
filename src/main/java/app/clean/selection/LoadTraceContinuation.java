/*
 * Resume object for CleanModeSelectionViewModel.loadMonthItems, with the same slots as
 * LoadAlbumItemsContinuation: four Firebase Performance traces, two lists and a LinkedHashMap
 * beside result and label. invokeSuspend saves the incoming value, flags label and calls
 * loadMonthItems with this object alone.
 */
package app.clean.selection;

import com.google.firebase.perf.metrics.Trace;

import java.util.LinkedHashMap;
import java.util.List;

public final class LoadTraceContinuation extends g7.c_2 {
    public Trace firstTrace;
    public Trace secondTrace;
    public Trace thirdTrace;
    public Trace fourthTrace;
    public List firstList;
    public List secondList;
    public LinkedHashMap itemsByKey;
    public Object result;
    public int label;
    public final CleanModeSelectionViewModel viewModel;

    public LoadTraceContinuation(CleanModeSelectionViewModel viewModel, g7.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadMonthItems(this);
    }
}
