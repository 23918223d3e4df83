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
}
