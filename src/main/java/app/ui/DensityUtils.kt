package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Pixel and dp conversions at the current density for callers that name them through an object.
 */
object DensityUtils {
    /**
     * Pixels, such as layout constraints, to dp. For example, 300px at density 3 gives 100.dp.
     */
    @Composable
    fun pxToDp(px: Int): Dp = LocalDensity.current.run { px.toDp() }
}
