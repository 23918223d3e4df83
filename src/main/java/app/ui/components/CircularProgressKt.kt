/*
 * Shows an endless spinner by rotating the ic_circle icon, tinted with the given colour, through a
 * full turn every second.
 */
@file:JvmName("CircularProgressKt")

package app.ui.components

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.AnimationSpecs
import app.ui.R

@Composable
@JvmName("CircularProgress")
fun CircularProgress(color: Color = Color.White, modifier: Modifier = Modifier)
{
    // remember keeps the transition, and so the running animation, across recompositions instead
    // of restarting it.
    val infiniteTransition: InfiniteTransition = rememberInfiniteTransition()
    // Animating from 360 down to 0 turns the icon counter-clockwise. Restart jumps from 0 back to
    // 360, which is the same orientation, so the loop shows no visible jump.
    val angle: Float by infiniteTransition.animateFloat(
        initialValue = 360.0f,
        targetValue = 0.0f,
        animationSpec = infiniteRepeatable(
            animation = AnimationSpecs.tweenWithDuration(
                duration = 1000,
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The fixed 32dp size follows the caller's modifier and wins over a size set there. rotate is
    // applied after size, so it turns the icon about its centre.
    Icon(
        painter = painterResource(R.drawable.ic_circle),
        contentDescription = "Circle progress indicator",
        modifier = modifier
            .size(32.dp)
            .rotate(angle),
        tint = color
    )
}
