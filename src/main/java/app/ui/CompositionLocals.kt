package app.ui

import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    /**
     * The theme flags and the display cutout, provided by AppTheme. Outside it they read the
     * light theme and no cutout.
     */
    val localFirst = compositionLocalOf { ThemeParams(false, false) }
    /**
     * The system-bar insets, provided by AppTheme; outside it they read unmeasured zero insets.
     */
    val localSecond = compositionLocalOf { WindowInsets2() }
    val localThird = compositionLocalOf { CutoutInfo() }

    // Other names under which the code reads the theme flags.
    val LocalFirst @JvmName("getLocalFirstAlias") get() = localFirst
    val LocalThemeParams get() = localFirst
    val LocalTheme get() = localFirst
    val theme get() = localFirst
    val value get() = localFirst
    // The name under which the chat reads the system-bar insets.
    val LocalInsets get() = localSecond
}

val LocalFirst get() = CompositionLocals.localFirst
val LocalThemeParams get() = CompositionLocals.localFirst
val LocalThemeSettings get() = CompositionLocals.localFirst
val localFirst @JvmName("getLocalFirstValue") get() = CompositionLocals.localFirst
val LocalColorMode get() = CompositionLocals.localFirst

// Other names under which the code reads the system-bar insets.
val LocalScreenInsets get() = CompositionLocals.localSecond
val LocalUiConfig get() = CompositionLocals.localSecond
val LocalWindowMetrics get() = CompositionLocals.localSecond

// The name under which the ban dialog reads the theme flags (isWhite is the light theme).
val LocalPalette get() = CompositionLocals.localFirst

/**
 * The theme flags as some readers name their type.
 */
typealias LocalUiState = ThemeParams
