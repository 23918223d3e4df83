/*
 * A second ColorSet palette with the same shape as DarkColorsA: each override returns its stored
 * property. Several roles share one value. onPrimary and surface hold the same packed colour, and
 * container, tint and divider all reuse onSurface.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object DarkColorsB : ColorSet {
  val primary = Color(4291567163)
  val onPrimary = Color(4285734187)
  val surface = Color(4285734187)
  val onSurface = Color(4289075248)
  val background = Color(4291960637)
  val container = onSurface
  /**
   * The outline is white at 25% alpha here, against 20% in DarkColorsA, while muted stays at 5%.
   */
  val outline = Color.White.copy(alpha = 0.25f)
  val muted = Color.White.copy(alpha = 0.05f)
  val hint = AccentColors.secondary.copy(alpha = 0.5f)
  val accent = Color(4293996625)
  val tint = onSurface
  val divider = onSurface

  override fun primary() = primary
  override fun onPrimary() = onPrimary
  override fun surface() = surface
  override fun onSurface() = onSurface
  override fun container() = container
  override fun accent() = accent
  override fun divider() = divider
  override fun background() = background
  override fun hint() = hint
  override fun tint() = tint
  override fun outline() = outline
  override fun muted() = muted
}
