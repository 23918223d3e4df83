package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * accent and link alias secondary and primary, so they follow those values.
 */
object TextColors {
  val white = Color.White
  val primary = Color(4292467161)
  val secondary = Color(4291743438)
  val tertiary = Color(4289835441)
  val disabled = Color.White
  val hint = Color.White.copy(alpha = 0.2f)
  val marker = AccentColors.secondary.copy(alpha = 0.5f)
  
  val border = Color(857223521)
  val accent = secondary
  val link = primary

  /**
   * The light secondary button's body, outline and shadows: the light button colours of
   * ButtonColors (a white body that darkens a step when pressed, a pale blue outline, a blue-grey
   * drop shadow and the inner shadow of a pressed button).
   */
  val lightButton = ButtonColors.lightBodyTop
  val lightButtonPressed = ButtonColors.lightBodyTopPressed
  val lightButtonOutline = ButtonColors.lightStrokeEnd
  val lightButtonShadow = ButtonColors.lightDropShadow
  val lightButtonInnerShadow = ButtonColors.lightInnerShadowPressed
}
