package app.videochat.ui

import android.graphics.drawable.AnimationDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import app.ui.components.AspectRatioContainer
import com.bumptech.glide.s

@Composable
fun NoiseView(modifier: Modifier) {
    // Remembered so the value survives recomposition. It stays null until the coroutine supplies
    // the animation.
    val drawableState = remember { mutableStateOf<AnimationDrawable?>(null) }

    val windowSize = s()
    // Both values are read here because composition locals can only be read during composition,
    // not inside the coroutine.
    val context = LocalContext.current

    // The Unit key starts this once when the view enters composition. It is cancelled when the
    // view leaves.
    LaunchedEffect(Unit) {
        // The window size goes in packed as Size packs it: the width's float bits in the upper 32
        // bits, the height's in the lower.
        val packedSize = (windowSize.width.toRawBits().toLong() shl 32) or (windowSize.height.toRawBits().toLong() and 0xFFFFFFFFL)
        (NoiseAnimationCoroutine(packedSize, context, drawableState, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    AspectRatioContainer(
        modifier = modifier,
        content = { NoiseImageContent(drawableState) }
    )
}
