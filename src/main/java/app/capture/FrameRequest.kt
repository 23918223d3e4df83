package app.capture

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CompletableDeferred

/**
 * One request for a picture of the captured content: the capturing view completes [deferred] with
 * the picture drawn in [config], or with null when it can't draw one.
 */
class FrameRequest(
    val deferred: CompletableDeferred<ImageBitmap?>,
    val config: Bitmap.Config,
)
