/*
 * Wraps one bitmap so a composable can draw it by calling the instance like a function.
 */
package app.videochat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

class StreamImageContent(
    private val bitmap: ImageBitmap
) {
    @Composable
    operator fun invoke() {
        // Crop fills the whole area while keeping the bitmap's aspect ratio, cutting off any
        // overflow.
        Image(
            bitmap = bitmap,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
