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

  // The names under which the app button reads a palette: the top and bottom of its body
  // gradient at rest and pressed, the darker edge drawn below the body (and the pressed bottom),
  // the overlay that dims a disabled button and the inner shadow of a pressed one.
  fun normalColor(): Color = gradientStart()
  fun pressedColor(): Color = gradientAlt()
  fun normalAccent(): Color = gradientEnd()
  fun pressedAccent(): Color = tint()
  fun disabledOverlayColor(): Color = shadow()
  fun innerShadowColor(): Color = accent()
}
