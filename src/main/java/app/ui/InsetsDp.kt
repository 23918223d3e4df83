package app.ui

import androidx.compose.ui.unit.Dp

/**
 * Insets in Dp plus a flag telling measured values apart from the zero default. This is the
 * Kotlin form of InsetsDp.java (left out), so that Kotlin readers get the sides as Dp: the screens
 * pad and size with them (`48.dp + insets.bottom`, `insets.bottom > 0.dp`).
 */
data class InsetsDp(
    val left: Dp,
    val top: Dp,
    val right: Dp,
    val bottom: Dp,
    val isInitialized: Boolean
) {
    /**
     * All four sides are 0 dp and isInitialized is false: the "not yet measured" value. Measured
     * all-zero insets (isInitialized true) differ from it.
     */
    constructor() : this(Dp(0f), Dp(0f), Dp(0f), Dp(0f), false)
}
