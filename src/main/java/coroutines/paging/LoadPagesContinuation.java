/*
 * Holds the suspended state of a ChipCardBinding.loadPages call across resumes: two ints, a long,
 * a list and a boolean, plus the result and state label. Each resume calls loadPages again with
 * this object.
 */
package coroutines.paging;

import bindings.ChipCardBinding;

import coroutines.ContinuationImpl;

import java.util.List;

public final class LoadPagesContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public long J$0;
    public List L$0;
    public boolean Z$0;
    public final ChipCardBinding source;
    public Object result;
    public int state;

    public LoadPagesContinuation(ChipCardBinding source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the state as resumed
        this.state |= Integer.MIN_VALUE;
        // Fixed arguments null, 0, 0 and false go in with this continuation; loadPages receives
        // the stored fields through it.
        return this.source.loadPages(null, 0, 0, false, this);
    }
}
