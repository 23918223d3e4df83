package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Backgrounds of the round toolbar buttons: a faint white on the dark theme's navy bar, a faint
 * blue on the light one, so the icon stays the most visible part.
 */
object ToolbarColors {
  val ActionBackground = Color(0xFF248BF2).copy(alpha = 0.08f)
  val selected = Color.White.copy(alpha = 0.08f)
  val unselected = Color(0xFF248BF2).copy(alpha = 0.08f)
}
