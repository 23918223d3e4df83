package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours of one dark-theme palette (DarkColorsA and B).
 */
interface ColorSet {
  fun primary(): Color
  fun onPrimary(): Color
  fun surface(): Color
  fun onSurface(): Color
  fun container(): Color
  fun accent(): Color
  fun divider(): Color
  fun background(): Color
  fun hint(): Color
  fun tint(): Color
  fun outline(): Color
  fun muted(): Color
}
