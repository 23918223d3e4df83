package faceanalysis

import android.graphics.Bitmap
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.AppRTCGLView
import kotlin.coroutines.resume

/**
 * The frames of the own camera's video view: a frame is taken when the view renders its next one,
 * which is also the latest one shown.
 */
class VideoViewFaceAnalyzer(private val view: AppRTCGLView) : FaceAnalyzer {
    override suspend fun latestFrame(): Bitmap? = captureFrame()

    override suspend fun captureFrame(): Bitmap? = suspendCancellableCoroutine { continuation ->
        // A frame that comes after the caller gave up is dropped.
        view.captureRawScreenshot { continuation.resume(it) }
    }
}
