/*
 * Acts as a callback on LayoutCoordinates. It converts the laid-out pixel size to dp through the
 * held Density and writes it into a shared MutableState of DpSize.
 */
package app.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import app.ui.intSizeToDpSize

/**
 * Stores the measured size of the positioned layout, converted to dp, in [sizeState].
 */
class SizeReporter(
    private val density: Density,
    private val sizeState: MutableState<DpSize>,
    private val kind: Int
) : (LayoutCoordinates) -> Unit {
    /**
     * Each call overwrites the previous value, so sizeState holds the size from the latest layout
     * pass.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> sizeState.value = density.intSizeToDpSize(coordinates.size)
            else -> sizeState.value = density.intSizeToDpSize(coordinates.size)
        }
    }
}
