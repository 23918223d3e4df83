/*
 * Checks the camera's latest frame for a face, giving detection 500 ms, and dispatches a_2(28)
 * only when at least one face is found.
 */
package app.videochat

import logging.Logger
import kotlinx.coroutines.withTimeout

class FaceFoundCheck(private val viewModel: VideoChatViewModel) {
    suspend operator fun invoke() {
        val bitmap = viewModel.cameraSource?.latestFrame() ?: return
        // A slow detection throws TimeoutCancellationException out of invoke, which
        // ObserveStateCoroutine catches.
        val faces = withTimeout(500L) {
            ProcessBitmapCoroutine(viewModel, bitmap).invoke()
        }
        if (!faces.isEmpty()) {
            Logger.debug("AreYouThere face founded")
            viewModel.dispatch(androidx.savedstate.serialization.a_2(28))
        }
    }
}
