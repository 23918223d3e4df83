@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package M2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The collector of a preference flow operator that ends collection after the first value: the
 * value goes downstream, then the action runs with the downstream collector (it may emit more),
 * and the upstream is aborted with this collector as the abort's owner, so the operator can tell
 * its own abort from one thrown by another operator.
 */
class E_2(
    private val action: suspend (FlowCollector<Any?>) -> Unit,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
        action(downstream)
        throw AbortFlowException(this)
    }
}
