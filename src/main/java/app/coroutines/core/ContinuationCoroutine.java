/*
 * Ties a coroutine's completion to one wrapped continuation and exposes that continuation as the
 * caller frame for stack walking. Two completion overrides resume it: q resumes through the
 * intercepted continuation, while r calls resumeWith on it directly.
 */
package app.coroutines.core;

import J2.F_2;
import app.util2.MiscUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public class ContinuationCoroutine extends J2.a_2 implements CoroutineStackFrame
{
    /**
     * Resumed when this coroutine completes. It is also the caller frame, but only when it is
     * itself a stack frame.
     */
    public final Continuation continuation;
    
    public ContinuationCoroutine(final CoroutineContext coroutineContext, final Continuation continuation) {
        super(coroutineContext, true, true);
        this.continuation = continuation;
    }
    
    @Override
    public final boolean L() {
        return true;
    }

    // Hook for subclasses; does nothing by default.
    public void afterScopeCompletion() {}
    
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        final Continuation continuation = this.continuation;
        // Continuations that are not stack frames cannot be linked, so the frame chain stops here
        // with null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame)continuation;
        }
        return null;
    }
    
    @Override
    public void q(final Object o) {
        // Intercepting first lets the continuation's dispatcher pick the thread it resumes on; r
        // skips this step.
        final Continuation intercepted = MiscUtilsKt.intercepted(this.continuation);
        ContinuationResumer.resume(F_2.B(o), intercepted);
    }
    
    @Override
    public void r(final Object o) {
        this.continuation.resumeWith(F_2.B(o));
    }
}
