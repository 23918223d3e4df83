/*
 * Builds the body of a BoxWithConstraints: it reads the measured maximum size, picks a 4:3
 * width-to-height box from it, and centers the caller's content inside that box.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun AspectRatioBoxLambda(content: @Composable () -> Unit): @Composable BoxWithConstraintsScope.() -> Unit = {
    val targetRatio = 3f / 4f
    val maxWidth = this.maxWidth
    val maxHeight = this.maxHeight

    // Wide containers keep the full height, narrow ones the full width; the other side is 4/3 of it
    val (adjustedWidth, adjustedHeight) = if (maxWidth / maxHeight >= targetRatio) {
        // For 800 by 300 dp the ratio is about 2.67, so the box becomes 400 by 300 dp.
        maxHeight * (4f / 3f) to maxHeight
    } else {
        // For 200 by 400 dp the ratio is 0.5, so the box becomes 200 by about 267 dp.
        maxWidth to maxWidth * (4f / 3f)
    }

    Box(
        modifier = Modifier.size(width = adjustedWidth, height = adjustedHeight),
        content = { content() },
        contentAlignment = Alignment.Center
    )
}
