package picture

import android.graphics.Picture

/**
 * Content that can be recorded into a [Picture]: the view showing the captured content implements
 * it, and the frame collector (NetworkRegistrar's picture kind) turns each recording into a bitmap
 * for a frame request.
 */
interface PictureSource {
    /**
     * Records the content as it is drawn next and returns the recording; it suspends until that
     * draw has happened.
     */
    suspend fun recordPicture(): Picture
}
