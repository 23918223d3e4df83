package faceanalysis

import android.graphics.Bitmap
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.AppRTCGLView
import kotlin.coroutines.resume

/**
 * The frames of the own camera's video view: a frame is taken when the view renders its next one.
 */
class VideoViewFaceAnalyzer(private val view: AppRTCGLView) : FaceAnalyzer {
    private var last: Bitmap? = null

    /** The last frame taken, or the next one the view renders while none was taken yet. */
    override suspend fun latestFrame(): Bitmap? = last ?: captureFrame()

    override suspend fun captureFrame(): Bitmap? =
        suspendCancellableCoroutine<Bitmap?> { continuation ->
            // A frame that comes after the caller gave up is dropped.
            view.captureRawScreenshot { continuation.resume(it) }
        }.also { if (it != null) last = it }
}
