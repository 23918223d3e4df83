/*
 * Call result holding a VideoChatState snapshot, an image bitmap and a step number.
 */
package app.ui.event

import androidx.compose.ui.graphics.ImageBitmap

data class AreYouThere(
    val tempState: VideoChatState,
    val imageBitmap: ImageBitmap,
    val currentStep: Int,
): CallResult
