package app.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.AnimationSpecs
import app.ui.modifier.pressClickable
import app.ui.modifier.throttleClick
import app.ui.theme.TextColors

@Composable
fun SecondaryLightButton(
    enabled: Boolean,
    cornerRadius: Dp,
    onClick: (() -> Unit)?,
    throttleMillis: Long,
    modifier: Modifier,
    previewPressed: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    val shape = RoundedCornerShape(cornerRadius)
    val interaction = remember { MutableInteractionSource() }

    // This shares the interaction source passed to pressClickable, so touches there drive the
    // pressed state.
    val isPressed = interaction.collectIsPressedAsState()
    // In preview the pressed look is forced by previewPressed instead of real touches
    val pressState =
        if (!enabled) PressState.DISABLED
        else if (LocalInspectionMode.current) if (previewPressed) PressState.PRESS else PressState.NORMAL
        else if (isPressed.value) PressState.PRESS else PressState.NORMAL

    val transition = updateTransition(pressState, label = "button press state")
    // One value drives scale, fill alpha, drop shadow strength and offset (0.2 alpha and 4dp down
    // at rest, none when pressed), and the inner shadow's inverse strength.
    val raised by transition.animateFloat(transitionSpec = { AnimationSpecs.defaultTween() }, label = "FloatAnimation") {
        when (it) {
            PressState.NORMAL -> 1f
            PressState.PRESS -> 0f
            PressState.DISABLED -> 0f
        }
    }
    val backgroundColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation") {
        when (it) {
            PressState.NORMAL -> TextColors.lightButton
            PressState.PRESS -> TextColors.lightButtonPressed
            PressState.DISABLED -> TextColors.lightButtonPressed
        }
    }
    val outlineColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation"){
        when (it) {
            // The outline fades to its own colour at zero alpha, not another colour, so it only
            // changes opacity and shows just when disabled.
            PressState.NORMAL -> TextColors.lightButtonOutline.copy(alpha = 0f)
            PressState.PRESS -> TextColors.lightButtonOutline.copy(alpha = 0f)
            PressState.DISABLED -> TextColors.lightButtonOutline
        }
    }

    Box(
        modifier = modifier
            .pressClickable(
                onClick = { onClick?.let { throttleClick(throttleMillis, it) } },
                enabled = enabled && onClick != null,
                interactionSource = interaction,
            )
            .graphicsLayer {
                // Scale runs from 0.98 (raised = 0, pressed or disabled) to 1.0 (raised = 1, at
                // rest), so a press shrinks the button by 2%.
                scaleX = 0.98f + raised * 0.02f
                scaleY = 0.98f + raised * 0.02f
            }
            .drawWithContent {
                drawContent()
                // The stroke is centred on its path, so insetting by 1dp keeps the 2dp ring inside
                // the bounds. The radius shrinks by 1dp to stay concentric. It is drawn after the
                // content, so it sits on top.
                drawRoundRect(
                    color = outlineColor,
                    topLeft = Offset(1.dp.toPx(), 1.dp.toPx()),
                    size = Size(
                        size.width - 2.dp.toPx(),
                        size.height - 2.dp.toPx(),
                    ),
                    cornerRadius = CornerRadius(
                        (cornerRadius - 1.dp).toPx(),
                        (cornerRadius - 1.dp).toPx(),
                    ),
                    style = Stroke(2.dp.toPx()),
                )
            }
            .dropShadow(
                shape,
                Shadow(
                    radius = 4.dp,
                    color = TextColors.lightButtonShadow.copy(0.2f * raised),
                    spread = (-2).dp,
                    offset = DpOffset(0.dp, (4f * raised).dp),
                ),
            )
            .drawBehind{
                // Fill alpha follows raised, so at raised = 0 the fill is fully transparent. It
                // covers the full bounds because it comes before the 1dp padding. The inner shadow
                // after the padding sits inside the outline ring.
                drawRoundRect(
                    backgroundColor,
                    cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
                    alpha = raised,
                )
            }
            .padding(1.dp)
            .innerShadow(
                RoundedCornerShape(cornerRadius - 1.dp),
                Shadow(
                    radius = 8.dp,
                    color = TextColors.lightButtonInnerShadow.copy(1f - raised),
                    spread = 4.dp,
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
