/*
 * A BrushHolder palette built on the translucent GradientBrushes pair. Unlike the other two light
 * sets, gradientAlt() returns overlayAlt rather than the start colour. overlayAlt carries the same
 * packed value as GradientBrushes.translucentEnd, so the alternate matches gradientEnd. overlay
 * takes AccentColors.gradientBottom at half alpha.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object LightColorsC : BrushHolder {
  val gradientStart = GradientBrushes.translucentStart
  val gradientEnd = GradientBrushes.translucentEnd
  val highlight = Color.White.copy(alpha = 0.1f)
  val subtle = Color.White.copy(alpha = 0.05f)
  val accent = Color(1292703270)
  /**
   * Color.Unspecified is Compose's marker for no colour set, so brand() here carries no colour of
   * its own.
   */
  val brand = Color.Unspecified
  val tint = Color(649252095)
  val overlayAlt = Color(447925503)
  val shadow = Color.Black.copy(alpha = 0.3f)
  val overlay = AccentColors.gradientBottom.copy(alpha = 0.5f)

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
    return overlayAlt
  }
}
