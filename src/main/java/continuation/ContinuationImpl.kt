/*
 * Continuation base that keeps a coroutine context and lazily wraps itself with that context's
 * interceptor. The wrapper is cached until release. The secondary constructor inherits the context
 * from the completion. Call intercepted() before releaseIntercepted(), which hands the cached
 * wrapper back to the interceptor.
 */
package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor.Key as InterceptorKey

abstract class ContinuationImpl(
    private val _context: CoroutineContext?,
    completion: Continuation<Any?>?
) : BaseContinuation(completion) {
    constructor(completion: Continuation<Any?>?) : this(
        completion?.context,
        completion
    ) {
    }

    /**
     * Throws if the instance was built with a null context, for example from a null completion.
     */
    override val context: CoroutineContext
        get() = this._context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    override fun releaseIntercepted() {
        val intercepted: Continuation<Any?>? = this.intercepted
        // Only a wrapper actually produced by an interceptor is returned to it. A null value or
        // self means nothing was intercepted.
        if (intercepted != null && intercepted !== this) {
            (this.context.get(InterceptorKey)!! as ContinuationInterceptor).releaseInterceptedContinuation(
                intercepted
            )
        }
        // Marks this continuation as released
        this.intercepted = HangUpButton.RELEASED
    }

    fun intercepted(): Continuation<Any?> {
        var result: Continuation<Any?>? =
            this.intercepted
        // The lookup runs once. After release the field holds the released marker, so the marker
        // is returned rather than intercepting again.
        if (result == null) {
            val ktContinuationInterceptor: ContinuationInterceptor? =
                context.get(InterceptorKey) as ContinuationInterceptor?
            result = ktContinuationInterceptor?.interceptContinuation(this) ?: this
            this.intercepted = result
        }
        return result
    }
}
