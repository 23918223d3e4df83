package app.videochat

import android.graphics.Bitmap

class ProcessBitmapCoroutine(
    private val viewModel: VideoChatViewModel,
    private val bitmap: Bitmap
) {
    /**
     * FaceFoundCheck bounds this detection call with a 500 ms timeout.
     */
    suspend operator fun invoke(): List<Face> {
        return viewModel.faceDetector.detect(bitmap)
    }
}
