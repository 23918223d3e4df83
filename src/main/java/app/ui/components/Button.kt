/*
 * Resolves button colours and ripple settings before handing off to ActionButtonContent or
 * RippleUnderContentButton. The first ActionButton tracks press state through its own interaction
 * source and swaps to the pressed colour while a press is active. When no ripple is given, it
 * picks one from the dark-mode and drawer flags of the local UI state, then provides it through
 * LocalRippleConfiguration. The second ActionButton maps its alias parameters onto the first.
 * ButtonRippleUnderContent picks enabled or disabled colours from ButtonColors and derives an
 * offset from the ripple's pressed alpha.
 */
@file:JvmName("ActionButtonKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import app.ui.CompositionLocals
import app.ui.LocalUiState
import app.ui.theme.RippleDefaults

/**
 * The interaction source created here is also passed to ActionButtonContent, so isPressed follows
 * the presses that source records there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionButton(
    onClick: () -> Unit,
    labelRes: Int,
    enabled: Boolean = true,
    color: Color,
    pressedColor: Color,
    rippleConfiguration: RippleConfiguration? = null,
    modifier: Modifier
)
{
    // remember keeps one source across recompositions; a new source each time would drop an
    // in-progress press and reset isPressed.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // A delegated state, so a change in press state recomposes this function and recomputes
    // currentColor.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Read during composition, so a change to LocalFirst recomposes the button and can change the
    // chosen ripple.
    val localUiState: LocalUiState = CompositionLocals.LocalFirst.current

    // The pressed color only applies when one was given
    val currentColor: Color =
        if (isPressed && pressedColor.isSpecified) pressedColor else color

    // Without an explicit ripple, pick one matching the current UI state
    val rippleConfig: RippleConfiguration =
        rippleConfiguration ?: run {
            // The drawer test must come first because both dark branches need isDarkMode. Dark
            // with drawer gives secondary, dark without drawer gives primary, and light mode gives
            // tertiary whatever the drawer flag is.
            if (localUiState.isDarkMode && localUiState.isDrawerVersion) {
                RippleDefaults.rippleSecondary
            } else if (localUiState.isDarkMode) {
                RippleDefaults.ripplePrimary
            } else {
                RippleDefaults.rippleTertiary
            }
        }

    // The ripple is provided only to the subtree under ActionButtonContent, so other buttons keep
    // the ripple from their own surroundings.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfig
    ) {
        // Arguments are positional, so their order must match ActionButtonContent's parameter
        // list.
        ActionButtonContent(
            modifier,
            onClick,
            interactionSource,
            enabled,
            labelRes,
            currentColor
        )
    }
}

/**
 * The square toolbar button under the names its callers give its arguments: the icon as iconRes,
 * icon or iconResId, its colour as tint, iconColor or contentColor, interactive for enabled and
 * rippleTheme for the ripple. It forwards to the ActionButton above; a background colour fills
 * the button's 16dp rounded shape behind the icon and a border colour outlines that shape.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier,
    iconRes: Int = 0,
    icon: Int = iconRes,
    iconResId: Int = icon,
    interactive: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.Transparent,
    tint: Color = Color.Unspecified,
    iconColor: Color = tint,
    contentColor: Color = iconColor,
    rippleTheme: RippleConfiguration? = null
) {
    // One shape object serves both the background and the border, so the fill and the outline
    // share the same 16dp corners.
    val shape = RoundedCornerShape(16.dp)
    // With pressedColor Unspecified, isSpecified is false and the colour never changes on press.
    // If every icon alias is left out, labelRes is 0 and color is Unspecified. The background and
    // border are chained after the caller's modifier, so any size or padding the caller sets
    // applies first.
    ActionButton(
        onClick = onClick,
        labelRes = iconResId,
        enabled = interactive,
        color = contentColor,
        pressedColor = Color.Unspecified,
        rippleConfiguration = rippleTheme,
        modifier = modifier.background(backgroundColor, shape).border(1.dp, borderColor, shape)
    )
}

/**
 * Applies the ripple both as LocalRippleConfiguration and as a direct argument to
 * RippleUnderContentButton. It also replaces a null trailingContent with an empty lambda so the
 * callee always gets a function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonRippleUnderContent(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: Shape,
    colors: ButtonColors,
    ripple: RippleConfiguration,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingContent: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // enabled alone picks between the normal and disabled colour pairs; interactionSource has no
    // effect on the colour choice.
    val containerColor: Color =
        if (enabled) colors.containerColor else colors.disabledContainerColor
    val contentColor: Color =
        if (enabled) colors.contentColor else colors.disabledContentColor

    // Centred on 0.5. A pressedAlpha of 0.7 gives 0.2, 0.3 gives -0.2, and a null rippleAlpha
    // gives 0.
    val rippleDepthOffset: Float =
        ripple.rippleAlpha?.let { it.pressedAlpha - 0.5f } ?: 0.0f

    CompositionLocalProvider(
        LocalRippleConfiguration provides ripple
    ) {
        RippleUnderContentButton(
            modifier,
            contentColor,
            rippleDepthOffset,
            ripple,
            contentPadding,
            content,
            shape,
            enabled,
            onClick,
            interactionSource,
            trailingContent ?: {},
            containerColor
        )
    }
}
