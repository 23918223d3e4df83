/*
 * Continuation for a suspended FlowEmitter.emit call. On resume it stores the incoming result and
 * calls emit again with a null value and this object, returning whatever emit returns.
 */
package app.videochat;

import network.FlowEmitter;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final FlowEmitter flow;
    public int label;

    public EmitContinuation(FlowEmitter flow, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.flow = flow;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
