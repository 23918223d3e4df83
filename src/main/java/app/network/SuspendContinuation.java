/*
 * Carries the resumed result and label so that NetworkMappers.toOkHttpRequest can be re-entered
 * after it suspends.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label's sign bit is set before re-entry, and the request argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return NetworkMappers.toOkHttpRequest(null, this);
    }
    
    public SuspendContinuation(final Continuation continuation) {
        super(continuation);
    }
}
