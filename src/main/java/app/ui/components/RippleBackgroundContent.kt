/*
 * Paints a full-size background in the given shape that can also react to presses through
 * InteractionModifiers.pressable, which receives interactionSource, onPressAction and onClick
 * unchanged.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import modifiers.InteractionModifiers

@Composable
internal fun RippleBackgroundContent(
    shape: Shape,
    showRipple: Boolean,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    onPressAction: () -> Unit,
    backgroundColor: Color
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
                .background(backgroundColor, shape)
    )
}
