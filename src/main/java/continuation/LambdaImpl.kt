/*
 * Continuation-backed lambda whose arity is fixed at construction and which renders as a lambda
 * only while it has no completion.
 */
package continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(
        completion
    ),
    FunctionBase<Any?> {
    override fun toString(): String {
        return if (this.completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
