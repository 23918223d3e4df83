/*
 * Returns the preview source's latest frame, or null when no preview source is set.
 */
package app.videochat

import android.graphics.Bitmap

class LoadPendingBitmap2(
    private val viewModel: VideoChatViewModel
) {
    suspend operator fun invoke(): Bitmap? {
        return viewModel.previewSource?.latestFrame()
    }
}
