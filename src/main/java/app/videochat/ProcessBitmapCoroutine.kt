/*
 * Runs the view model's face detector on one bitmap and returns the found face rectangles.
 */
package app.videochat

import android.graphics.Bitmap
import android.graphics.Rect

class ProcessBitmapCoroutine(
    private val viewModel: VideoChatViewModel,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke(): List<Rect> {
        return viewModel.faceDetector.detect(bitmap)
    }
}
