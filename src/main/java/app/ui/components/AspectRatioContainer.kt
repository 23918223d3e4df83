/*
 * Fills the available space, optionally paints a background, and passes its constraints to
 * AspectRatioBoxLambda, which sizes and centers the box holding the content.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AspectRatioContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = Color.Black,
    content: @Composable () -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .then(backgroundColor?.let { Modifier.background(it) } ?: Modifier),
        contentAlignment = Alignment.Center,
        content = AspectRatioBoxLambda(content)
    )
}
