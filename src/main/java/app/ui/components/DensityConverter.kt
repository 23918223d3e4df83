/*
 * Wraps a Density as a function from an Int to sp, so each value is converted at that density.
 */
package app.ui.components

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

class DensityConverter(
    private val density: Density
) : (Int) -> TextUnit {

    override fun invoke(
        value: Int
    ): TextUnit {
        return density.run {
            value.toSp()
        }
    }
}
