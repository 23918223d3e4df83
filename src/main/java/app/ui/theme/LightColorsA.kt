/*
 * A BrushHolder palette whose getters each return one stored colour. The gradient pair is taken
 * from GradientBrushes. gradientAlt() returns overlayStart, which is gradientStart again, so
 * gradientStart() and gradientAlt() yield the same colour. overlay is AccentColors.primary at half
 * alpha.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object LightColorsA : BrushHolder {
  val gradientStart = GradientBrushes.gradientStart
  val gradientEnd = GradientBrushes.gradientEnd
  val highlight = Color.White.copy(alpha = 0.2f)
  val subtle = Color.White.copy(alpha = 0.05f)
  val accent = Color(1074599462)
  val brand = Color(3206105254)
  /**
   * Same packed value as DarkColorsA.onSurface, but written out separately, so the two do not
   * change together.
   */
  val tint = Color(4279847078)
  val overlayStart = gradientStart
  val shadow = Color.Black.copy(alpha = 0.6f)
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
