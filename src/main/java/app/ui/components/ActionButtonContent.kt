/*
 * Renders an action button as a centered stack: a full-size, 16dp rounded, throttled clickable
 * layer using the current indication, with an icon from labelRes tinted with contentColor drawn
 * above it. The enabled flag only reaches the click handler, so the icon is drawn the same way
 * whether or not the button can be clicked.
 */
package app.ui.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.throttledClickable

@Composable
internal fun ActionButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    labelRes: Int,
    contentColor: Color
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp))
                .throttledClickable(
                    onClick,
                    interactionSource,
                    LocalIndication.current,
                    enabled)
        )
        IconImage.icon(labelRes, null, contentColor)
    }
}
