/*
 * Keeps the state of a suspended NetworkCall.call so it can continue: the resumed result, a step
 * label, a value slot and a collector slot.
 */
package app.drawcache;

import J2.s_2;

import network.NetworkCall;

public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public int label;
    public Object value;
    public s_2 collector;
    public final NetworkCall owner;

    public FlowContinuation(NetworkCall networkCall, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = networkCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // The sign bit is set before call is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
