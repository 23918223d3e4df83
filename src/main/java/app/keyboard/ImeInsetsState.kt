/*
 * WindowInsets with only a bottom side: getBottom reads the mutable int state bottomInset, so
 * anything that writes bottomInset changes every reader, while left, top and right stay zero.
 */
package app.keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ImeInsetsState : WindowInsets {
        /**
         * Pixels, starting at 0 for no keyboard.
         */
        val bottomInset = mutableIntStateOf(0)

        override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
                return 0
        }

        override fun getTop(density: Density): Int {
                return 0
        }

        override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
                return 0
        }

        override fun getBottom(density: Density): Int {
                return bottomInset.intValue
        }
}
