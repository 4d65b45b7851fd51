/*
 * Holds the suspended state of a ChipCardBinding.loadFlow call, namely the resume result, the
 * state label and a saved list. When resumed, it calls loadFlow again with itself as the
 * continuation.
 */
package coroutines.paging;

import bindings.ChipCardBinding;

import coroutines.ContinuationImpl;

import java.util.List;

public final class LoadFlowContinuation extends ContinuationImpl {
    public List L$0;
    public final ChipCardBinding source;

    public Object result;
    public int state;

    public LoadFlowContinuation(ChipCardBinding source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the state as resumed
        this.state |= Integer.MIN_VALUE;
        // The first argument is null; loadFlow receives this object, which carries the stored
        // result and state.
        return this.source.loadFlow(null, this);
    }
}
