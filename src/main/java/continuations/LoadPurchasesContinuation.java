package continuations;

import app.billing2.PurchaseRepository;

public final class LoadPurchasesContinuation extends g7.c_2 {
    public Object result;
    public int label;
    public final PurchaseRepository repository;

    public LoadPurchasesContinuation(PurchaseRepository repository, g7.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPurchases(this);
    }
}
