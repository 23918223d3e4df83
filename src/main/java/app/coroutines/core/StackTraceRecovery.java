/*
 * Does one-time static setup. It builds a stack trace element named after a_2 and resolves the
 * canonical names of BaseContinuationImpl and of this class. When a name lookup throws, the fixed
 * fully qualified name is used instead.
 */
package app.coroutines.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class StackTraceRecovery
{
    /**
     * Always zero, and assigned before any other static work runs.
     */
    public static final int debugMode;
    
    static {
        debugMode = 0;
        final String simpleName = a.a_2.class.getSimpleName();
        // Element zero of a fresh exception's trace is this static initialiser, so the new element
        // reuses its file name and line number.
        final StackTraceElement stackTraceElement = new Exception().getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object baseContinuationName;
        try {
            baseContinuationName = BaseContinuationImpl.class.getCanonicalName();
        } catch (final Throwable error) {
            baseContinuationName = com.bumptech.glide.c_2.f(error);
        }
        // Falls back to the known class name when the lookup failed.
        final String baseContinuationImplClassName = (String) (i2.l_2.a(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object recoveryName;
        try {
            recoveryName = StackTraceRecovery.class.getCanonicalName();
        } catch (final Throwable error) {
            recoveryName = com.bumptech.glide.c_2.f(error);
        }
        final String stackTraceRecoveryClassName = (String) (i2.l_2.a(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
