package app.videochat

import android.graphics.Bitmap

class LoadPendingBitmap(val viewModel: VideoChatViewModel) {
    suspend operator fun invoke() {
        val source = viewModel.firstFrameBitmapSource
        if (source != null) {
            source.load()
        }
        // firstFrameBitmap is cleared even when there is no source to load. The partner's video
        // now shows (TakeSnapshot comes as the remote view's first frame): the noise over it is
        // taken off (a_2 case 26), and a report takes its screenshot.
        viewModel.dispatch(androidx.savedstate.serialization.a_2(26))
        viewModel.updateState { copy(isFirstRemoteFrameIsAdded = true) }
    }
}

/**
 * Loads the pending first frame for drawing: the bitmap builds its drawing caches now rather than
 * on the first draw.
 */
private fun Bitmap.load() {
    prepareToDraw()
}
