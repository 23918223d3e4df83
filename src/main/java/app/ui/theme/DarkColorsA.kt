/*
 * A ColorSet palette whose colours are built once, on first use of the object. Each override just
 * returns its matching property, so callers get the same values through the interface or by
 * reading the fields. hint borrows from AccentColors, and tint and divider from GradientBrushes,
 * so reading this object first initialises those objects.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object DarkColorsA : ColorSet {
  val primary = Color(4280248268);
  val onPrimary = Color(4279841638);
  val surface = Color(4279775585);
  val onSurface = Color(4279847078);
  val background = Color(4280249036);
  /**
   * container is onSurface itself, so changing onSurface changes both roles.
   */
  val container = onSurface;
  val outline = Color.White.copy(alpha = 0.2f);
  val muted = Color.White.copy(alpha = 0.05f);
  val hint = AccentColors.secondary.copy(alpha = 0.5f);
  val accent = Color(4281240293);
  val tint = GradientBrushes.gradientEnd;
  val divider = GradientBrushes.gradientEnd;
  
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
