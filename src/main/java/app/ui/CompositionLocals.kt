package app.ui

import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    /**
     * The theme flags and the display cutout, provided by AppTheme. Outside it they read the
     * light theme and no cutout.
     */
    val localFirst = compositionLocalOf { ThemeParams(false, false) }
    /**
     * Untyped slot that reads null when nothing is provided, so readers must cast.
     */
    val localSecond = compositionLocalOf<Any?> { null }
    val localThird = compositionLocalOf { CutoutInfo() }

    // Other names under which the code reads the theme flags.
    val LocalFirst @JvmName("getLocalFirstAlias") get() = localFirst
    val LocalThemeParams get() = localFirst
}

val LocalFirst get() = CompositionLocals.localFirst
val LocalThemeParams get() = CompositionLocals.localFirst
val LocalThemeSettings get() = CompositionLocals.localFirst

/**
 * The theme flags as some readers name their type.
 */
typealias LocalUiState = ThemeParams
