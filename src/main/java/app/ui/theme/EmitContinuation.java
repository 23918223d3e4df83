/*
 * Holds the resumed result and label of a suspended Collector.emit call, and re-enters emit with a
 * null value when resumed.
 */
package app.ui.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import network.Collector;

public final class EmitContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    /**
     * The collector whose emit is re-entered; fixed for the life of this continuation.
     */
    public final Collector collector;
    
    public EmitContinuation(final Collector collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
