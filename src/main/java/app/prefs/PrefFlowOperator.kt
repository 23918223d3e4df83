/*
 * Implements several flow operators in one Flow, choosing behaviour by kind and casting source and
 * payload to what that kind needs: an upstream flow, a nested operator, a start action, a failure
 * handler or a retry predicate. Nothing runs until collect, and each collection subscribes the
 * source again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prefs

import M2.E_2
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector

internal class PrefFlowOperator(
    private val kind: Int,
    private val source: Any,
    private val payload: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val wrapper: FlowCollector<Any?>
        when (kind) {
            // Key filter
            0 -> {
                wrapper = KeyFilterCollector(collector, payload as PreferenceProperty<*>, 0)
                @Suppress("UNCHECKED_CAST")
                (source as Flow<Any?>).collect(wrapper)
            }

            // Maps each change to the current value
            1 -> {
                // The source must itself be a PrefFlowOperator; a plain flow fails the cast with
                // ClassCastException.
                wrapper = KeyFilterCollector(collector, payload as PreferenceProperty<*>, 1)
                (source as PrefFlowOperator).collect(wrapper)
            }

            // Runs the start action, then collects the upstream flow
            2 -> {
                // Checks the start action's emissions against the collecting coroutine's context.
                val withContext = SafeCollector(collector, currentCoroutineContext())
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend (FlowCollector<Any?>) -> Unit)(withContext)
                } finally {
                    withContext.releaseIntercepted()
                }
                // Upstream is collected only after the start action returns, so its emissions come
                // first.
                @Suppress("UNCHECKED_CAST")
                (payload as Flow<Any?>).collect(collector)
            }

            // Hands an upstream failure to the handler
            3 -> {
                // catchImpl returns the upstream's failure, or null on normal completion;
                // exceptions thrown downstream are rethrown, not returned.
                @Suppress("UNCHECKED_CAST")
                val failure =
                    (source as Flow<Any?>).catchImpl(collector)
                // The handler gets the collector, so it can emit fallback values after the
                // failure.
                if (failure != null) {
                    @Suppress("UNCHECKED_CAST")
                    (payload as suspend (FlowCollector<Any?>, Throwable) -> Unit)(collector, failure)
                }
            }

            // Re-collects the upstream while the predicate allows another attempt
            4 -> {
                // Counts retries already granted: if the upstream fails twice and then completes,
                // the predicate sees attempts 0 and 1.
                var attempt = 0L
                while (true) {
                    @Suppress("UNCHECKED_CAST")
                    val failure =
                        (source as Flow<Any?>).catchImpl(collector)
                            ?: break
                    @Suppress("UNCHECKED_CAST")
                    if (!(payload as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean)(collector, failure, attempt)) {
                        // A refused retry ends collection with the original failure.
                        throw failure
                    }
                    attempt++
                }
            }

            // Collects until its own collector aborts the flow
            else -> {
                @Suppress("UNCHECKED_CAST")
                wrapper = E_2(payload as suspend (FlowCollector<Any?>) -> Unit, collector)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as Flow<Any?>).collect(wrapper)
                } catch (caught: AbortFlowException) {
                    // Only an abort raised by this wrapper ends collection quietly; aborts from
                    // other operators propagate.
                    if (caught.owner !== wrapper) throw caught
                    currentCoroutineContext().ensureActive()
                }
            }
        }
    }
}
