/*
 * The same BrushHolder shape as LightColorsA, but with its own gradient pair. tint reuses
 * gradientEnd, and gradientAlt() returns overlayStart, a copy of gradientStart. So the tint
 * follows the gradient's end and the alternate follows its start. The white highlight and subtle
 * tones are stronger here (25% and 10%), and the black shadow is lighter at 30%.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object LightColorsB : BrushHolder {
  val gradientStart = Color(4294059079)
  /**
   * Same packed value as DarkColorsB.onSurface; it is declared separately rather than referenced.
   */
  val gradientEnd = Color(4289075248)
  
  val highlight = Color.White.copy(alpha = 0.25f)
  val subtle = Color.White.copy(alpha = 0.1f)
  val accent = Color(1292703270)
  val brand = Color(3215333424)
  val tint = gradientEnd
  val overlayStart = gradientStart
  val shadow = Color.Black.copy(alpha = 0.3f)
  val overlay = AccentColors.primary.copy(alpha = 0.5f)

  override fun highlight(): Color {
    return highlight
  }

  override fun subtle(): Color {
    return subtle
  }

  override fun shadow(): Color {
    return shadow
  }

  override fun accent(): Color {
    return accent
  }

  override fun gradientStart(): Color {
    return gradientStart
  }

  override fun gradientEnd(): Color {
    return gradientEnd
  }

  override fun tint(): Color {
    return tint
  }

  override fun overlay(): Color {
    return overlay
  }

  override fun brand(): Color {
    return brand
  }

  override fun gradientAlt(): Color {
    return overlayStart
  }
}
