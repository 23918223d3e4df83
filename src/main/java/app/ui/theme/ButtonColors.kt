package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the light video-chat button: a white-to-pale-blue body with a matching stroke. The
 * pressed shades are a step darker, so a press reads as the button sinking in; text on it uses
 * the dark muted text colour.
 */
object ButtonColors {
  val lightStrokeStart = Color.White
  val lightStrokeStartPressed = Color(0xFFDDE6F2)
  val lightStrokeEnd = Color(0xFFC9D7EA)
  val lightStrokeEndPressed = Color(0xFFB4C6DE)
  val lightBodyTop = Color(0xFFFAFCFF)
  val lightBodyTopPressed = Color(0xFFE6EDF6)
  val lightBodyBottom = Color(0xFFE3EAF4)
  val lightBodyBottomPressed = Color(0xFFD2DDEC)
  val lightHover = Color(0xFF248BF2).copy(alpha = 0.06f)
  val lightInnerShadow = Color.White.copy(alpha = 0.8f)
  val lightInnerShadowPressed = Color(0xFF4C5F80).copy(alpha = 0.25f)
  val lightDropShadow = Color(0xFF394C73).copy(alpha = 0.25f)
}
