package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours of one light-theme button palette (LightColorsA, B and C): highlight and subtle
 * overlays, the shadow, the body gradient and its tint, the press overlay and the brand colour.
 */
interface BrushHolder {
  fun highlight(): Color
  fun subtle(): Color
  fun shadow(): Color
  fun accent(): Color
  fun gradientStart(): Color
  fun gradientEnd(): Color
  fun tint(): Color
  fun overlay(): Color
  fun brand(): Color
  fun gradientAlt(): Color
}
