/*
 * Shows whatever AnimationDrawable is currently in drawableState as a full-size, cropped image.
 * Because it reads drawableState.value, setting a new drawable recomposes it, and a null value
 * leaves an empty painter that draws nothing.
 */
package app.videochat.ui

import android.graphics.drawable.AnimationDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun NoiseImageContent(
    drawableState: MutableState<AnimationDrawable?>
) {
    Image(
        painter = rememberDrawablePainter(drawableState.value),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
