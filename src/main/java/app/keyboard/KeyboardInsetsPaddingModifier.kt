package app.keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier

/**
 * Pads the content by [insets] (the keyboard insets ImePaddingModifier builds), through the
 * foundation library's window-insets padding.
 */
fun KeyboardInsetsPaddingModifier(insets: WindowInsets): Modifier =
    Modifier.windowInsetsPadding(insets)
