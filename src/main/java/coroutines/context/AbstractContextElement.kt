/*
 * Base class for coroutine context elements. It stores the element's key and passes fold, get,
 * minusKey and plus, together with itself, to static members of c_2.
 */
package coroutines.context

import com.bumptech.glide.c_2

abstract class AbstractContextElement(override val key: ContextKey<*>): ContextElement {
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = c_2.i(this, initial, operation) as R
    override fun <E : ContextElement> get(key: ContextKey<E>): E? = c_2.k(this, key) as E?
    override fun minusKey(key: ContextKey<*>): CoroutineContext = c_2.o(this, key)
    override fun plus(context: CoroutineContext): CoroutineContext = c_2.p(this, context)
}
