package app.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.AnimationSpecs
import modifiers.InteractionModifiers
import app.ui.theme.ButtonColors

// Light button of the video chat: its press, hover and disabled states animate the
// drop shadow, stroke, body colours, hover overlay and inner shadow.
@Composable
fun VideoChatLightButton(
    enabled: Boolean,
    cornerRadius: Dp,
    onClick: (() -> Unit)?,
    intervalMs: Long,
    modifier: Modifier,
    pressed: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    val shape = RoundedCornerShape(cornerRadius)
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    val targetState =
        if (!enabled) PressBtState.DISABLED else {
            // Previews get no touches, so the pressed flag stands in for them there
            if (LocalInspectionMode.current) {
                if (pressed) PressBtState.PRESS else PressBtState.NORMAL
            } else {
                if (isPressed) PressBtState.PRESS else PressBtState.NORMAL
            }
        }

    // One transition drives every value, so all of them move in step; DISABLED reuses the PRESS
    // targets everywhere except the layer alpha.
    val compTransition = updateTransition(targetState, label = "button press state")
    // 1 at rest, 0 when pressed or disabled. It scales the drop shadow's alpha (0.2 down to 0),
    // its y offset (4dp down to 0) and the translation.
    val opacity = compTransition.animateFloat(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 1f
            PressBtState.PRESS, PressBtState.DISABLED -> 0f
        }
    }

    val outerStrokeStart = compTransition.animateColor(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> ButtonColors.lightStrokeStart
            PressBtState.PRESS, PressBtState.DISABLED -> ButtonColors.lightStrokeStartPressed
        }
    }

    val outerStrokeEnd = compTransition.animateColor(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> ButtonColors.lightStrokeEnd
            PressBtState.PRESS, PressBtState.DISABLED -> ButtonColors.lightStrokeEndPressed
        }
    }

    val outerStrokeMidColor = compTransition.animateColor(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { state ->
        when (state) {
            PressBtState.NORMAL -> ButtonColors.lightBodyTop
            PressBtState.PRESS, PressBtState.DISABLED -> ButtonColors.lightBodyTopPressed
        }
    }

    val outerStrokeMidColorTarget = compTransition.animateColor(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { state ->
        when (state) {
            PressBtState.NORMAL -> ButtonColors.lightBodyBottom
            PressBtState.PRESS, PressBtState.DISABLED -> ButtonColors.lightBodyBottomPressed
        }
    }

    val outerStrokeStartWeight = compTransition.animateFloat(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 0.25f
            PressBtState.PRESS, PressBtState.DISABLED -> 0f
        }
    }

    val outerStrokeEndWeight = compTransition.animateFloat(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 1f
            PressBtState.PRESS, PressBtState.DISABLED -> 0.5f
        }
    }

    // Fading the same hover colour to alpha 0 keeps the hue fixed while it animates, instead of
    // passing through another colour.
    val hoverState = if (hovered) ButtonColors.lightHover else ButtonColors.lightHover.copy(alpha = 0f)
    val outerStrokeForegroundColor = animateColorAsState(
        hoverState, AnimationSpecs.defaultTween()
    )

    val outerStrokeMidWeightTarget = compTransition.animateFloat(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { state ->
        when (state) {
            PressBtState.NORMAL, PressBtState.PRESS -> 1f
            PressBtState.DISABLED -> 0.5f
        }
    }

    val innerTopLeftShadowColor by compTransition.animateColor(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> ButtonColors.lightInnerShadow
            PressBtState.PRESS, PressBtState.DISABLED -> ButtonColors.lightInnerShadowPressed
        }
    }

    // The inner shadow blur shrinks from 40dp to 8dp on press while its y offset goes from -20dp
    // to 0 and its alpha rises from 0.3 to 1, giving a tighter, darker inset.
    val topLeftShadowColorOffset by compTransition.animateDp(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 40.dp
            PressBtState.PRESS, PressBtState.DISABLED -> 8.dp
        }
    }

    val topLeftShadowColorOffsetBottom by compTransition.animateDp(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> (-20).dp
            PressBtState.PRESS, PressBtState.DISABLED -> 0.dp
        }
    }

    // This alpha uses LightButtonTransitionSpec rather than the default tween shared by the other
    // values.
    val topLeftShadowColorAlpha by compTransition.animateFloat(
        transitionSpec = LightButtonTransitionSpec
    ) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 0.3f
            PressBtState.PRESS, PressBtState.DISABLED -> 1f
        }
    }

    // Modifier order matters: the layer moves and fades everything after it, and the hover overlay
    // is drawn after the shadows, body, inner shadow and content, so it covers them all.
    Box(modifier =
        modifier.let { m ->
            InteractionModifiers.clickable(
                m,
                ThrottledAction(onClick, intervalMs, 0),
                enabled && onClick != null,
                interactionSource
            )
        }.graphicsLayer {
            // Halves the alpha of the whole button, content included, only when disabled; the
            // weight is 1 for both NORMAL and PRESS.
            alpha = outerStrokeMidWeightTarget.value
            // Normal sits at 0; pressed or disabled moves down 1dp while the drop shadow below
            // loses its offset and alpha, so the button looks pushed in.
            translationY = (1f - opacity.value).dp.toPx()
        }.drawWithContent {
            val overlayRadius = cornerRadius.toPx()
            drawContent()
            // Hover highlight over the content
            drawRoundRect(
                color = outerStrokeForegroundColor.value,
                cornerRadius = CornerRadius(overlayRadius, overlayRadius)
            )
        }.dropShadow(
            shape = shape, shadow = Shadow(
                radius = 4.dp, color = ButtonColors.lightDropShadow.copy(
                    alpha = opacity.value * 0.2f
                ), offset = DpOffset(
                    x = 0.dp,
                    y = (opacity.value * 4f).dp
                ), spread = (-2).dp
            )
        )
        .drawBehind {
            val mainBodyRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            // At rest the start colour holds from 0 to 0.25, then blends to the end colour at 1.
            // When pressed, both start stops sit at 0 and the blend finishes at 0.5, so the lower
            // half is the end colour.
            val strokeBrush = Brush.verticalGradient(
                0f to outerStrokeStart.value,
                outerStrokeStartWeight.value to outerStrokeStart.value,
                outerStrokeEndWeight.value to outerStrokeEnd.value
            )
            val bodyBrush = Brush.verticalGradient(
                listOf(outerStrokeMidColor.value, outerStrokeMidColorTarget.value)
            )
            // The body is drawn first so the stroke lies on top of its edge.
            drawRoundRect(
                brush = bodyBrush,
                cornerRadius = mainBodyRadius
            )
            // The 1dp stroke matches the 1dp padding that follows, and the inner shadow uses
            // cornerRadius - 1dp to follow that inset edge.
            drawRoundRect(
                brush = strokeBrush,
                cornerRadius = mainBodyRadius,
                style = Stroke(width = 1.dp.toPx())
            )
        }
        .padding(1.dp)
        .innerShadow(
            shape = RoundedCornerShape(cornerRadius - 1.dp),
            shadow = Shadow(
                radius = topLeftShadowColorOffset, color = innerTopLeftShadowColor.copy(
                    alpha = topLeftShadowColorAlpha
                ),
                offset = DpOffset(x = 0.dp, y = topLeftShadowColorOffsetBottom), spread = (-20).dp
            )
        ), contentAlignment = Alignment.TopStart) {
        content()
    }
}
