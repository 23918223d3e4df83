/*
 * Three composable buttons, each turning the enabled flag and touch state into layered, animated
 * drawing. Each one derives a press state: DISABLED when not enabled; in inspection mode, a
 * preview flag; otherwise the pressed state collected from an interaction source. That state
 * drives one updateTransition, whose animated values feed a Box modifier chain of throttled
 * clicking, a graphics layer, an overlay, a drop shadow, background drawing and an inner shadow.
 * Modifier order matters, because each draw modifier wraps everything after it in the chain.
 */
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
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.modifier.pressClickable
import app.ui.modifier.throttleClick
import app.ui.theme.TextColors
import androidx.compose.animation.core.animateDp
import modifiers.InteractionModifiers
import app.ui.theme.ButtonColors

@Composable
fun AppDarkButton(onClick: (() -> Unit)?, enabled: Boolean, variant: ButtonVariant, corner: Dp, clickInterval: Long, modifier: Modifier, selected: Boolean, interactionSource: MutableInteractionSource?, content: @Composable BoxScope.() -> Unit) {
    // The palette is picked by enum position, not by name: ordinals 2 and 3 share LightColorsC,
    // and any ordinal outside 0 to 3 throws.
    val colors = when (variant.ordinal) {
        0 -> LightColorsA
        1 -> LightColorsB
        2, 3 -> LightColorsC
        else -> throw NoWhenBranchMatchedException()
    }

    val shape = RoundedCornerShape(corner)
    // A caller-supplied source lets the caller observe the same press and hover events. Without
    // one, a remembered source lives as long as this call site stays in the composition.
    val actualInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    var isPressed = actualInteractionSource.collectIsPressedAsState()
    var isHovered = actualInteractionSource.collectIsHoveredAsState()
    // DISABLED takes priority over both the preview flag and real touches, so a disabled button
    // never shows the pressed look.
    val selectValue = if (!enabled) ButtonPressState.DISABLED else {
        var inspection = LocalInspectionMode.current
        // Previews have no real touches, so the pressed look comes from the flag
        if (inspection) {
            if (selected) ButtonPressState.PRESS else ButtonPressState.NORMAL
        } else {
            if (isPressed.value) ButtonPressState.PRESS else ButtonPressState.NORMAL
        }
    }
    // All animations below read this one transition, so they move in step toward the same target
    // state.
    val transition = updateTransition(targetState = selectValue, label = "button press state")
    // 1 only in NORMAL and 0 when pressed or disabled. It scales the downward shift, the drop
    // shadow's alpha and offset, and the rim offset below. For example, halfway through a press it
    // is 0.5, giving a 1.5dp shift.
    val maskAlpha by transition.animateFloat(transitionSpec = { AnimationSpecs.defaultTween() }, label = "FloatAnimation", targetValueByState = { state ->
        when (state) {
            ButtonPressState.NORMAL -> 1f
            else -> 0f
        }
    })
    // Top colour of the vertical body gradient. The bottom colour comes from accentColor below.
    val backColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation", targetValueByState = { state ->
        when (state) {
            ButtonPressState.NORMAL -> colors.normalColor()
            else -> colors.pressedColor()
        }
    })
    val accentColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation", targetValueByState = { state ->
        when (state) {
            ButtonPressState.NORMAL -> colors.normalAccent()
            else -> colors.pressedAccent()
        }
    })
    // For VIDEO_CHAT_SECONDARY the overlay is a white hover highlight at 10% alpha, animated on
    // its own and not tied to the press state. For other variants it is the disabled overlay
    // colour, fully shown only in DISABLED. Otherwise it keeps the same colour at alpha 0, so only
    // the alpha animates.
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
    // Only VIDEO_CHAT_SECONDARY dims to half opacity when disabled; every other variant stays
    // fully opaque.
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
    // Most variants draw the gradient directly. SECONDARY and VIDEO_CHAT_SECONDARY first fill
    // ButtonBaseColor and then lay the gradient over it with the Hardlight blend mode.
    val backgroundModifier = if (variant != ButtonVariant.SECONDARY && variant != ButtonVariant.VIDEO_CHAT_SECONDARY) {
        Modifier.drawBehind {
            drawRoundRect(
                brush = Brush.verticalGradient(listOf(backColor, accentColor)),
                cornerRadius = CornerRadius(corner.toPx(), corner.toPx())
            )
        }
    } else {
        Modifier.background(ButtonBaseColor, shape)
            .blendedBackground(Brush.verticalGradient(listOf(backColor, accentColor)), shape, BlendMode.Hardlight)
    }
    // Peak drop-shadow alpha, which is later multiplied by maskAlpha so the shadow fades out on
    // press. Ordinal 3 gets the lighter 0.25, and other ordinals outside 0 to 3 throw.
    val shadowAlpha = when (variant.ordinal) {
        0, 1, 2 -> 0.4f
        3 -> 0.25f
        else -> throw NoWhenBranchMatchedException()
    }
    // A null onClick makes the handler do nothing, and the clickable is also disabled in that
    // case. A non-null one goes through throttleClick with clickInterval.
    val clickHandler: () -> Unit = { onClick?.let { throttleClick(clickInterval, it) } }
    var contentMod = modifier.pressable(clickHandler, enabled && onClick != null, actualInteractionSource)
    // The layer shifts the whole button down by (1 - maskAlpha) × 3dp: 0 at NORMAL and 3dp when
    // fully pressed. The drop shadow's y offset shrinks from 4dp to 0 at the same time, so the
    // button appears to sink.
    Box(modifier = contentMod.graphicsLayer {
        this.alpha = alpha
        this.translationY = (1f - maskAlpha) * 3.dp.toPx()
    }.drawWithContent {
        // Because drawContent here covers everything later in the chain, the overlay rectangle
        // lands on top of the shadows, backgrounds and content alike.
        drawContent()
        drawRoundRect(
            color = overlayColor,
            cornerRadius = CornerRadius(corner.toPx(), corner.toPx())
        )
    }.dropShadow(shape = shape, shadow = Shadow(radius = 4.dp, color = Color.Black.copy(alpha = maskAlpha * shadowAlpha), spread = (-2).dp, offset = DpOffset(x = 0.dp, y = 4.dp * maskAlpha)))
        .innerShadow(shape = shape, shadow = Shadow(radius = 1.dp, color = if (selectValue == ButtonPressState.NORMAL) Color.Transparent else colors.innerShadowColor(), spread = 0.dp, offset = DpOffset(x = 0.dp, y = 2.dp)))
        .then(backgroundModifier)
        .drawBehind {
            // This runs after the background modifier's drawing and before the content, so where
            // the two overlap it lies over the gradient. Its top edge sits maskAlpha × 2dp down:
            // 2dp at NORMAL and 0 when pressed. The default size subtracts topLeft, so it reaches
            // the bottom edge.
            drawRoundRect(
                color = colors.pressedAccent(),
                topLeft = Offset(0f, maskAlpha * 2.dp.toPx()),
                cornerRadius = CornerRadius(corner.toPx(), corner.toPx())
            )
        }, content = content, contentAlignment = Alignment.TopStart)
}

/**
 * Light button that shrinks slightly when pressed. Its body fill fades out while an inner shadow
 * fades in, and an outline stroke appears only when disabled. The press state is taken from a
 * private remembered interaction source, or from previewPressed in inspection mode.
 */
@Composable
@JvmName("secondaryLightButton")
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

    // The interaction source is created here rather than passed in, so callers cannot observe or
    // drive the press state from outside.
    val isPressed = interaction.collectIsPressedAsState()
    // In preview the pressed look is forced by previewPressed instead of real touches
    val pressState =
        if (!enabled) PressState.DISABLED
        else if (LocalInspectionMode.current) if (previewPressed) PressState.PRESS else PressState.NORMAL
        else if (isPressed.value) PressState.PRESS else PressState.NORMAL

    val transition = updateTransition(pressState, label = "button press state")
    // 1 at NORMAL and 0 when pressed or disabled. It drives scale, drop shadow, body alpha and
    // inner-shadow alpha together.
    val raised by transition.animateFloat(transitionSpec = { AnimationSpecs.defaultTween() }, label = "FloatAnimation") {
        when (it) {
            PressState.NORMAL -> 1f
            PressState.PRESS -> 0f
            PressState.DISABLED -> 0f
        }
    }
    // PRESS and DISABLED share the pressed colour. Since the body is drawn with alpha = raised,
    // this colour is invisible once raised reaches 0.
    val backgroundColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation") {
        when (it) {
            PressState.NORMAL -> TextColors.lightButton
            PressState.PRESS -> TextColors.lightButtonPressed
            PressState.DISABLED -> TextColors.lightButtonPressed
        }
    }
    // Only DISABLED shows the outline. The other states keep the same colour at alpha 0, so the
    // animation fades only the alpha in and out.
    val outlineColor by transition.animateColor(transitionSpec = { AnimationSpecs.defaultTween() }, label = "ColorAnimation"){
        when (it) {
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
                // Scale runs from 0.98 when pressed to 1.0 at NORMAL. For example, raised = 0.5
                // gives 0.99.
                scaleX = 0.98f + raised * 0.02f
                scaleY = 0.98f + raised * 0.02f
            }
            .drawWithContent {
                // The outline rectangle is inset 1dp on each side, with its corner radius reduced
                // by 1dp to match. The 2dp stroke is centred on that path, so it reaches the
                // button's edge.
                drawContent()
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
                // The body fill's alpha follows raised. Further down, padding(1dp) insets both the
                // inner shadow and the content, so the shadow uses a corner radius 1dp smaller to
                // follow the inset outline.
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
        // The content is laid out inside the 1dp padding, not against the button's outer edge.
        content()
    }
}

// Light button of the video chat: its press, hover and disabled states animate the
// drop shadow, stroke, body colours, hover overlay and inner shadow.
@Composable
@JvmName("videoChatLightButton")
fun VideoChatLightButton(
    enabled: Boolean,
    cornerRadius: Dp,
    onClick: (() -> Unit)?,
    intervalMs: Long,
    modifier: Modifier,
    pressed: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    // Shape for the drop shadow. The body, stroke and overlay instead build a CornerRadius from
    // the same cornerRadius.
    val shape = RoundedCornerShape(cornerRadius)
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed and hovered states share one remembered source, which is also the one handed to the
    // clickable modifier below, so its events feed both.
    val isPressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    // DISABLED wins first. After that, inspection mode uses the pressed flag and real use follows
    // touches.
    val targetState =
        if (!enabled) PressBtState.DISABLED else {
            // Previews get no touches, so the pressed flag stands in for them there
            if (LocalInspectionMode.current) {
                if (pressed) PressBtState.PRESS else PressBtState.NORMAL
            } else {
                if (isPressed) PressBtState.PRESS else PressBtState.NORMAL
            }
        }

    val compTransition = updateTransition(targetState, label = "button press state")
    // 1 at NORMAL and 0 otherwise. It sets the 1dp press shift and the drop shadow's alpha and
    // offset.
    val opacity = compTransition.animateFloat(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 1f
            PressBtState.PRESS, PressBtState.DISABLED -> 0f
        }
    }

    // Colour of the stroke gradient's upper part. outerStrokeEnd below gives its lower colour.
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

    // Top colour of the body gradient. outerStrokeMidColorTarget below is its bottom colour.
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

    // The two weights are stop positions in the stroke gradient. At NORMAL the start colour is
    // solid over the top quarter and then blends to the end colour at the bottom. When pressed, it
    // blends over the top half and the bottom half is clamped to the end colour.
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

    // Hover animates on its own state rather than the transition, so the highlight can appear in
    // any press state, including disabled.
    val hoverState = if (hovered) ButtonColors.lightHover else ButtonColors.lightHover.copy(alpha = 0f)
    val outerStrokeForegroundColor = animateColorAsState(
        hoverState, AnimationSpecs.defaultTween()
    )

    // Used as the whole layer's alpha: 1 normally, and 0.5 only when disabled.
    val outerStrokeMidWeightTarget = compTransition.animateFloat(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { state ->
        when (state) {
            PressBtState.NORMAL, PressBtState.PRESS -> 1f
            PressBtState.DISABLED -> 0.5f
        }
    }

    // Together with the radius, offset and alpha below, this changes the inner shadow on press. At
    // NORMAL it is a wide, soft shadow: 40dp radius, lifted 20dp, alpha 0.3. When pressed it
    // becomes a tight, full-strength one: 8dp radius, no offset, alpha 1.
    val innerTopLeftShadowColor by compTransition.animateColor(transitionSpec = {
        AnimationSpecs.defaultTween()
    }) { curState ->
        when (curState) {
            PressBtState.NORMAL -> ButtonColors.lightInnerShadow
            PressBtState.PRESS, PressBtState.DISABLED -> ButtonColors.lightInnerShadowPressed
        }
    }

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

    // Unlike every other value here, this alpha uses LightButtonTransitionSpec instead of the
    // default tween, so it can run on different timing.
    val topLeftShadowColorAlpha by compTransition.animateFloat(
        transitionSpec = LightButtonTransitionSpec
    ) { curState ->
        when (curState) {
            PressBtState.NORMAL -> 0.3f
            PressBtState.PRESS, PressBtState.DISABLED -> 1f
        }
    }

    // Clicks go through ThrottledAction with intervalMs. The clickable is enabled only when the
    // button is enabled and onClick is non-null.
    Box(modifier =
        modifier.let { m ->
            InteractionModifiers.clickable(
                m,
                ThrottledAction(onClick, intervalMs, 0),
                enabled && onClick != null,
                interactionSource
            )
        }.graphicsLayer {
            // The shift is (1 - opacity) dp, at most 1dp when fully pressed.
            alpha = outerStrokeMidWeightTarget.value
            translationY = (1f - opacity.value).dp.toPx()
        }.drawWithContent {
            // The hover overlay is drawn after the rest of the chain, so it tints the body,
            // stroke, inner shadow and content together.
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
            // The body and its stroke share this radius. The stroke is drawn second so it lies
            // over the body's edge.
            val mainBodyRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            // Three stops: the start colour at 0 and again at the start weight, then the end
            // colour at the end weight. Beyond the last stop the gradient clamps to the end
            // colour.
            val strokeBrush = Brush.verticalGradient(
                0f to outerStrokeStart.value,
                outerStrokeStartWeight.value to outerStrokeStart.value,
                outerStrokeEndWeight.value to outerStrokeEnd.value
            )
            val bodyBrush = Brush.verticalGradient(
                listOf(outerStrokeMidColor.value, outerStrokeMidColorTarget.value)
            )
            drawRoundRect(
                brush = bodyBrush,
                cornerRadius = mainBodyRadius
            )
            // The 1dp stroke is centred on the body outline, so half of it lies just outside the
            // body rectangle.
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
        // Content sits inside the 1dp padding, under the inner shadow's inset shape.
        content()
    }
}
