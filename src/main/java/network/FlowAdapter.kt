/*
 * Implements a Flow whose collect dispatches on kind. Kinds 0 and 1, and any kind above 3, collect
 * the upstream source through a ConnectionFilter; kind 2 emits source once; kind 3 runs source as
 * a builder block.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Flow that, when collected, applies an intermediate operator (map, filter…) to an
 * upstream [Flow], emits a single value, or runs a builder block.
 */
class FlowAdapter(
    private val source: Any,
    private val kind: Int,
) : Flow<Any?> {
    /**
     * Fixing kind 3 makes source the builder block.
     */
    constructor(builder: suspend FlowCollector<Any?>.() -> Unit) : this(builder, 3)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<*>).collect(ConnectionFilter(collector, 0))
            // Every kind outside 0 to 3 maps to filter kind 4, which drops empty lists.
            1 -> (source as Flow<*>).collect(ConnectionFilter(collector, 1))
            2 -> collector.emit(source)
            3 -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // This runs in finally so the SafeCollector is released whether the block
                    // returns or throws.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> (source as Flow<*>).collect(ConnectionFilter(collector, 4))
        }
    }
}
