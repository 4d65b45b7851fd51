package app.clean.selection;

public final class LoadPageContinuation extends g7.c_2 {
    public int page;
    public Object result;
    public int label;
    public final CleanModeSelectionViewModel viewModel;

    public LoadPageContinuation(CleanModeSelectionViewModel viewModel, g7.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadPage(0, this);
    }
}
