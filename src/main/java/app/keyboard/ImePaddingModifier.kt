/*
 * Turns the keyboard insets into a remembered padding modifier whose bottom is the keyboard height
 * less bottomPadding, raised to at least extraPadding.
 */
package app.keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ImePaddingModifier(private val bottomPadding: Dp, private val extraPadding: Dp) {

        /**
         * Keyboard insets without [bottomPadding], united with an [extraPadding] bottom inset,
         * wrapped in a remembered [KeyboardInsetsPaddingModifier].
         */
        @Composable
        operator fun invoke(modifier: Modifier): Modifier {
                var windowInsets = ImeInsets.getImeWindowInsets(currentComposer)
                // exclude subtracts side by side and clamps at zero, so a keyboard shorter than
                // bottomPadding leaves no bottom inset.
                windowInsets = windowInsets.exclude(WindowInsets(bottom = bottomPadding))

                // union keeps the larger bottom: 300 px of keyboard less 50 px of bottomPadding
                // gives 250, which wins; with no keyboard the 0 gives way to extraPadding.
                return remember(windowInsets, extraPadding) {
                        KeyboardInsetsPaddingModifier(
                                windowInsets.union(WindowInsets(bottom = extraPadding))
                        )
                }
        }
}
