/*
 * Polls the camera for faces: with repeat false it dispatches IDLE once and stops; otherwise each
 * pass captures a frame and dispatches either the detected faces or RESET, then waits 500 ms.
 */
package app.videochat

import app.videochat.faces.FaceList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class FaceDetectLoop(
    private val repeat: Boolean,
    private val viewModel: VideoChatViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        if (!repeat) {
            viewModel.dispatch(StateUpdater.IDLE)
            return
        }
        // Runs until the calling coroutine is cancelled or a call throws.
        while (true) {
            val bitmap = viewModel.cameraSource?.captureFrame()
            if (bitmap == null) {
                viewModel.dispatch(StateUpdater.RESET)
            } else {
                val faces = viewModel.faceDetector.detect(bitmap)
                viewModel.dispatch(FaceList(faces, 1))
            }
            delay(500L)
        }
    }
}
