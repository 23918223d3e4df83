package app.ui

import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    /**
     * Untyped slots that read null when nothing is provided, so readers must cast.
     */
    val localFirst = compositionLocalOf<Any?> { null }
    val localSecond = compositionLocalOf<Any?> { null }
    val localThird = compositionLocalOf<Any?> { null }
}
