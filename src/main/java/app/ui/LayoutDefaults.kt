package app.ui

import androidx.compose.ui.unit.Dp

/**
 * Starting sizes of layout states before anything is measured. A size state built with [height]
 * (the chat list's, see ScreenState) has no height of its own yet: Dp.Unspecified adds no height
 * constraint to the modifier that reads it, and sums with it stay unspecified, until the layout
 * writes the measured size.
 */
object LayoutDefaults {
    val height: Dp = Dp.Unspecified
}
