/*
 * Holds shared neutral colours as fixed values read straight from the object. Several entries are
 * aliases: plain is white, and dark matches black. black() hands back the same black field for
 * callers that want a function.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object BaseColors {
  val white = Color.White
  val translucent = Color.White.copy(alpha = 0.2f)
  val plain = white
  val gray = Color(4290493371)
  val black = Color.Black
  val dark = Color.Black
  val lightGray = Color(4289573823)
  val mediumGray = Color(4289508031)
  val softGray = Color(4291678681)
  val snow = Color.White
  val pale = Color(4292467161)
  val faint = Color.White.copy(alpha = 0.2f)
  
  fun black(): Color = black
}
