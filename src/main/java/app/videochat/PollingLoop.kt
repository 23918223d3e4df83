/*
 * Every 500 ms dispatches a DispatchLambda that carries a shared flag, and repeats while that flag
 * stays true.
 */
package app.videochat

import app.navigation.DispatchLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollingLoop(
    private val viewModel: VideoChatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the dispatched DispatchLambda receives this reference, so clearing it there is what
        // ends the loop.
        val keepPolling = Ref.BooleanRef()
        keepPolling.element = true
        // Delay before the first poll
        while (keepPolling.element) {
            delay(500L)
            viewModel.dispatch(DispatchLambda(27, keepPolling, viewModel))
        }
    }
}
