/*
 * Feeds processed frames into the state in a loop. Each pass chooses a frame source from the
 * stream status. It runs the transformer with a target size equal to the frame's own size. It
 * dispatches the result as an ImageBitmap together with an accepted flag. The loop ends when a
 * dispatch leaves that flag false; otherwise it waits 50 ms before the next frame.
 */
package app.videochat

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.capture.FrameRequest
import app.imaging.BitmapTransformer
import coil3.size.Dimension.Pixels as PixelLength
import coil3.size.Size as CacheSet
import app.ui.event.DetectionStatus
import app.ui.event.VideoChatState
import app.util.validateDimension
import app.navigation.DispatchLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

class ProcessBitmapPipeline(
    private val viewModel: VideoChatViewModel
) {
    suspend operator fun invoke() {
        val transformer = BitmapTransformer(viewModel.context)
        while (true) {
            // In the FIRST status the preview source gets only 50 ms; a timeout or a missing
            // source gives null.
            val bitmap = when ((viewModel.store.state.value as VideoChatState).streamState) {
                DetectionStatus.FIRST -> {
                    withTimeoutOrNull(50L) {
                        LoadPendingBitmap2(viewModel).invoke()
                    }
                }
                else -> {
                    // Other statuses submit a request holding a deferred and wait on it with no
                    // timeout until it is completed.
                    val subscription = viewModel.frameCapturer?.let { source ->
                        val deferred = CompletableDeferred<ImageBitmap?>()
                        source.requests.submit(FrameRequest(deferred, Bitmap.Config.ARGB_8888))
                        deferred.await()
                    }
                    // Copied to an immutable ARGB_8888 bitmap; a null capturer or result gives
                    // null.
                    subscription?.asAndroidBitmap()?.copy(Bitmap.Config.ARGB_8888, false)
                }
            }
            // With no frame the pass skips the delay, so this yield gives other coroutines and
            // cancellation a chance before retrying.
            yield()
            if (bitmap != null) {
                val width = bitmap.width
                val height = bitmap.height
                // For a 640x480 frame the target size is 640 by 480 pixels.
                validateDimension(width)
                val widthLength = PixelLength(width)
                validateDimension(height)
                val transformed = transformer.transform(
                    bitmap,
                    CacheSet(widthLength, PixelLength(height))
                )
                val image = transformed.asImageBitmap()
                // Set by the state update when the processed frame is accepted
                val accepted = Ref.BooleanRef()
                viewModel.dispatch(DispatchLambda(28, accepted, image))
                // A frame that is not accepted ends the whole pipeline.
                if (!accepted.element) return
                delay(50L)
            }
        }
    }
}
