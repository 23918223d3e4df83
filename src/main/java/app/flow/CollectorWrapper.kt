/*
 * Implements three flow collectors in one class. The constructor used to build it sets mode, and
 * emit casts target and holder back according to mode. Mode 0 forwards values downstream and
 * records any exception thrown there. Mode 1 forwards every value except the first. Mode 2 stores
 * the first value that passes a predicate and then stops collection.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class CollectorWrapper private constructor(val mode: Int, val target: Any?, val holder: Serializable) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, error: Ref.ObjectRef<Throwable?>) : this(0, downstream, error)

    constructor(counter: Ref.IntRef, downstream: FlowCollector<Any?>) : this(1, downstream, counter)

    constructor(result: Ref.ObjectRef<Any?>, predicate: suspend (Any?) -> Boolean) : this(2, predicate, result)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (holder as Ref.ObjectRef<Throwable?>).element = e
                    // The error is stored in the shared ref before rethrowing, so the ref's owner
                    // can inspect it.
                    throw e
                }
            }
            1 -> {
                val ref = holder as Ref.IntRef
                if (ref.element >= 1) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The counter starts at 0, so only the first value is dropped; for values a,
                    // b, c, downstream receives b, c.
                    ref.element++
                }
            }
            else -> {
                val ref = holder as Ref.ObjectRef<Any?>
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    ref.element = value
                    // The exception names this collector as owner, so a catcher can tell this
                    // abort apart from others.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
