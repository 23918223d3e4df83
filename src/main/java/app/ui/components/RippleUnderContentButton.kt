/*
 * Builds a button from stacked full-size layers inside a box no smaller than the Material default
 * button size. The first layer, under LocalContentColor set to contentColor, handles presses and
 * fills containerColor in the given shape. An optional second layer repeats the same press
 * handling with a ripple configuration whose pressed alpha is doubled, and the content Row,
 * composed last, sits on top. Both press layers receive the same interactionSource, onLongClick
 * and onClick, and on each of them enabled decides whether press handling is attached.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import modifiers.InteractionModifiers

@Composable
internal fun RippleUnderContentButton(
    modifier: Modifier,
    contentColor: Color,
    rippleAlpha: Float,
    rippleConfiguration: RippleConfiguration,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
    shape: Shape,
    enabled: Boolean,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    onLongClick: () -> Unit,
    containerColor: Color
) {
    Box(
        modifier =
            modifier.defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight),
        contentAlignment = Alignment.Center
    ) {
        CompositionLocalProvider(
            LocalContentColor provides contentColor
        ) {
            Box(
                modifier =
                    Modifier.fillMaxSize()
                        .clip(shape)
                        .then(
                            if (enabled) {
                                InteractionModifiers.pressable(
                                    Modifier,
                                    interactionSource,
                                    onLongClick,
                                    { onClick() }
                                )
                            } else {
                                Modifier
                            }
                        )
                        .background(containerColor, shape)
            )
        }

        // Extra overlay layer that draws the press ripple with the doubled alpha
        if (rippleAlpha > 0f) {
            // The remember call is keyed on both inputs, so the configuration is rebuilt only when
            // one of them changes. For example, rippleAlpha 0.15 gives a pressedAlpha of 0.3. The
            // dragged, focused and hovered alphas are set to 0, so this layer shows only the
            // press.
            val rippleConfigurationWithOverriddenAlpha =
                remember(rippleConfiguration, rippleAlpha) {
                    RippleConfiguration(
                        color = rippleConfiguration.color,
                        rippleAlpha =
                            RippleAlpha(
                                draggedAlpha = 0f,
                                focusedAlpha = 0f,
                                hoveredAlpha = 0f,
                                pressedAlpha = rippleAlpha * 2
                            )
                    )
                }
            // The overridden configuration is provided only to this layer, so the first layer
            // keeps whatever ripple configuration the surrounding composition supplies.
            CompositionLocalProvider(LocalRippleConfiguration provides rippleConfigurationWithOverriddenAlpha) {
                Box(
                    modifier =
                        Modifier.fillMaxSize()
                            .clip(shape)
                            .then(
                                if (enabled) {
                                    InteractionModifiers.pressable(
                                        Modifier,
                                        interactionSource,
                                        onLongClick,
                                        { onClick() }
                                    )
                                } else {
                                    Modifier
                                }
                            )
                )
            }
        }

        // The Row gets only contentPadding and is composed after both layers, so the content draws
        // above the background and the ripple.
        Row(
            modifier = Modifier.padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
