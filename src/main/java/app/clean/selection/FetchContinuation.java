package app.clean.selection;

public final class FetchContinuation extends g7.c_2 {
    public Object result;
    public int label;
    public final CleanModeSelectionViewModel viewModel;

    public FetchContinuation(CleanModeSelectionViewModel viewModel, g7.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetch(this);
    }
}
