/*
 * Binary lambda continuation with a fixed arity of 2, rendered as a lambda only while it has no
 * completion.
 */
package continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambda(completion: Continuation<Any>?) :
    ContinuationWithCompletion<Any>(completion),
    FunctionBase<Any?> {
    override val arity: Int
        get() = 2

    override fun toString(): String {
        // With no completion, the lambda-style rendering is used; otherwise the continuation's own
        // rendering.
        return if (this.completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
