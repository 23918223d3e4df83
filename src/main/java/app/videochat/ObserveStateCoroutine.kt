/*
 * While the state shows an AreYouThere overlay whose current step is above zero, runs a face check
 * on the IO dispatcher every 500 ms.
 */
package app.videochat

import app.ui.event.AreYouThere
import app.ui.event.VideoChatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ObserveStateCoroutine(
    private val viewModel: VideoChatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detection timeout skips that check; any other exception ends the loop silently.
        runCatching {
            while (true) {
                // The state is read again on each pass, so the loop stops once the overlay is gone
                // or its step falls to zero.
                val state = viewModel.store.state.value as VideoChatState
                // With no AreYouThere overlay the step counts as 0.
                val step = (state.streamOverlays.filterIsInstance<AreYouThere>().firstOrNull()?.currentStep
                    ?: 0)
                // This return leaves invoke itself, because runCatching's block is inline.
                if (step <= 0) return
                try {
                    withContext(Dispatchers.IO, { FaceFoundCheck(viewModel).invoke() })
                } catch (e: TimeoutCancellationException) {
                    // Slow detection: try again on the next pass.
                }
                delay(500L)
            }
        }
    }
}
