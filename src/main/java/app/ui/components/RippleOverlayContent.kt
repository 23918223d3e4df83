/*
 * Places a full-size, shape-clipped box that paints nothing of its own and adds press handling
 * through InteractionModifiers.pressable only when showRipple is true.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import modifiers.InteractionModifiers

@Composable
internal fun RippleOverlayContent(
    shape: Shape,
    showRipple: Boolean,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    onPressAction: () -> Unit
) {
    Box(
        modifier =
            Modifier.fillMaxSize()
                .clip(shape)
                .then(
                    if (showRipple) {
                        InteractionModifiers.pressable(
                            Modifier,
                            interactionSource,
                            onPressAction,
                            { onClick() }
                        )
                    } else {
                        Modifier
                    }
                )
    )
}
