package app.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.AnimationSpecs
import app.ui.modifier.pressClickable as pressable
import app.ui.theme.ButtonBaseColor
import app.ui.theme.LightColorsA
import app.ui.theme.LightColorsB
import app.ui.theme.LightColorsC
import com.selrario.core.ui.utils.backgroundWithBlendMode as blendedBackground

@Composable
fun AppDarkButton(onClick: (() -> Unit)?, enabled: Boolean, variant: ButtonVariant, corner: Dp, clickInterval: Long, modifier: Modifier, selected: Boolean, interactionSource: MutableInteractionSource?, content: @Composable BoxScope.() -> Unit) {
    // The palette is picked by enum position, not by name, so reordering ButtonVariant changes
    // which colours each variant gets. Positions 2 and 3 share a palette, and any position past 3
    // throws.
    val colors = when (variant.ordinal) {
        0 -> LightColorsA
        1 -> LightColorsB
        2, 3 -> LightColorsC
        else -> throw NoWhenBranchMatchedException()
    }

    val shape = RoundedCornerShape(corner)
    val actualInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    var isPressed = actualInteractionSource.collectIsPressedAsState()
    var isHovered = actualInteractionSource.collectIsHoveredAsState()
    // Disabled wins over both the real press and the preview flag.
    val selectValue = if (!enabled) ButtonPressState.DISABLED else {
        var inspection = LocalInspectionMode.current
        // Previews have no real touches, so the pressed look comes from the flag
        if (inspection) {
            if (selected) ButtonPressState.PRESS else ButtonPressState.NORMAL
        } else {
            if (isPressed.value) ButtonPressState.PRESS else ButtonPressState.NORMAL
        }
    }
    val transition = updateTransition(targetState = selectValue, label = "button press state")
    // This is 1 only at rest, and 0 when pressed or disabled. It fades the drop shadow to nothing
    // and slides its offset from 4dp to 0dp, so a pressed button looks flat.
    val maskAlpha by transition.animateFloat(transitionSpec = { AnimationSpecs.defaultTween() }, label = "FloatAnimation", targetValueByState = { state ->
        when (state) {
            ButtonPressState.NORMAL -> 1f
            else -> 0f
        }
    })
    val backColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation", targetValueByState = { state ->
        when (state) {
            ButtonPressState.NORMAL -> colors.normalColor()
            else -> colors.pressedColor()
        }
    })
    val acrilycColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation", targetValueByState = { state ->
        when (state) {
            ButtonPressState.NORMAL -> colors.normalAccent()
            else -> colors.pressedAccent()
        }
    })
    // This variant gets a 10% white hover tint instead of the disabled overlay, so its disabled
    // look comes only from the 0.5 alpha below.
    val overlayColor = if (variant == ButtonVariant.VIDEO_CHAT_SECONDARY) {
        animateColorAsState(targetValue = Color.White.copy(alpha = if (isHovered.value) 0.1f else 0f), animationSpec = AnimationSpecs.defaultTween()).value
    } else {
        transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation", targetValueByState = { state ->
            when (state) {
                ButtonPressState.DISABLED -> colors.disabledOverlayColor()
                else -> colors.disabledOverlayColor().copy(alpha = 0f)
            }
        }).value
    }
    val alpha by transition.animateFloat(transitionSpec = { AnimationSpecs.defaultTween() }, label = "FloatAnimation", targetValueByState = { state ->
        when (variant) {
            ButtonVariant.VIDEO_CHAT_SECONDARY -> {
                when (state) {
                    ButtonPressState.DISABLED -> 0.5f
                    else -> 1f
                }
            }
            else -> 1f
        }
    })
    // Secondary variants lay the gradient over ButtonBaseColor with hard-light blending. The
    // others draw the gradient directly.
    val backgroundModifier = if (variant != ButtonVariant.SECONDARY && variant != ButtonVariant.VIDEO_CHAT_SECONDARY) {
        Modifier.drawBehind {
            drawRoundRect(
                brush = Brush.verticalGradient(listOf(backColor, acrilycColor)),
                cornerRadius = CornerRadius(corner.toPx(), corner.toPx())
            )
        }
    } else {
        Modifier.background(ButtonBaseColor, shape)
            .blendedBackground(Brush.verticalGradient(listOf(backColor, acrilycColor)), shape, BlendMode.Hardlight)
    }
    // This is also keyed by position. Position 3 gets a lighter shadow, 0.25 instead of 0.4, and
    // any later entry throws.
    val shadowAlpha = when (variant.ordinal) {
        0, 1, 2 -> 0.4f
        3 -> 0.25f
        else -> throw NoWhenBranchMatchedException()
    }
    val clickHandler: () -> Unit = { onClick?.invoke() }
    // Clicks also need a non-null onClick. The disabled look follows only `enabled`, so a null
    // onClick with enabled=true looks normal but ignores taps.
    var contentMod = modifier.pressable(clickHandler, enabled && onClick != null, actualInteractionSource)
    // The inner shadow switches to its colour at once rather than animating, because it reads
    // selectValue directly.
    Box(modifier = contentMod.graphicsLayer {
        this.alpha = alpha
        this.translationY = maskAlpha + 3.dp.toPx()
    }.drawWithContent {
        // The overlay is drawn after the content, so the disabled tint also covers text and icons.
        drawContent()
        drawRoundRect(
            color = overlayColor,
            cornerRadius = CornerRadius(corner.toPx(), corner.toPx())
        )
    }.dropShadow(shape = shape, shadow = Shadow(radius = 4.dp, color = Color.Black.copy(alpha = maskAlpha * shadowAlpha), spread = (-2).dp, offset = DpOffset(x = 0.dp, y = 4.dp * maskAlpha)))
        .innerShadow(shape = shape, shadow = Shadow(radius = 1.dp, color = if (selectValue == ButtonPressState.NORMAL) Color.Transparent else colors.innerShadowColor(), spread = 0.dp, offset = DpOffset(x = 0.dp, y = 2.dp)))
        .then(backgroundModifier)
        .drawBehind {
            // This rect sits 2dp lower at rest and moves to 0dp when pressed or disabled.
            drawRoundRect(
                color = colors.pressedAccent(),
                topLeft = Offset(0f, maskAlpha * 2.dp.toPx()),
                cornerRadius = CornerRadius(corner.toPx(), corner.toPx())
            )
        }, content = content, contentAlignment = Alignment.TopStart)
}
