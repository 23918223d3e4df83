package app.videochat

import logging.Logger as Logger2
import kotlinx.coroutines.withTimeout

class FaceFoundCheck(private val viewModel: VideoChatViewModel) {
    suspend operator fun invoke() {
        // No camera source or no frame skips the check.
        val bitmap = viewModel.cameraSource?.latestFrame() ?: return
        // Throws on timeout instead of returning null.
        val faces = withTimeout(500L) {
            ProcessBitmapCoroutine(viewModel, bitmap).invoke()
        }
        if (!faces.isEmpty()) {
            Logger2.debug("AreYouThere face founded")
            viewModel.dispatch(androidx.savedstate.serialization.a_2(28))
        }
    }
}
