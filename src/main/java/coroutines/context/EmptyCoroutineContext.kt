/*
 * Context holding no elements, which works as the identity for combining. Folding returns the
 * initial value unchanged, every lookup gives null, and removing a key leaves it as is.
 */
package coroutines.context

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {

    // Keeps the single instance after deserialization
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = initial
    public override fun <E : ContextElement> get(key: ContextKey<E>): E? = null
    public override fun minusKey(key: ContextKey<*>): CoroutineContext = this
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    /**
     * Being a single object with no elements, a constant hash of 0 is enough.
     */
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
