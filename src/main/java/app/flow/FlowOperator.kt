/*
 * Wraps an upstream flow and chooses by mode how its values reach the collector: a skip-first
 * CollectorWrapper, a ContentRecomposer given a fresh token, or a NetworkCollector built with 3.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException
import network.NetworkCollector

class FlowOperator(val upstream: Flow, val mode: Int) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        when (mode) {
            0 -> {
                val ref = Ref.IntRef()
                upstream.collect(CollectorWrapper(ref, collector))
            }
            1 -> {
                val token = Any()
                val ref = Ref.IntRef()
                try {
                    upstream.collect(ContentRecomposer(ref, collector, token))
                } catch (e: AbortFlowException) {
                    // Only an abort owned by this call's token is swallowed; any other abort is
                    // rethrown.
                    if (e.owner !== token) {
                        throw e
                    }
                }
            }
            else -> upstream.collect(NetworkCollector(collector, 3))
        }
    }
}
