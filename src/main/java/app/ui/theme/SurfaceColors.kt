package app.ui.theme

import androidx.compose.ui.graphics.Color

object SurfaceColors {
  val white = Color.White
  val light = Color(4282664004)
  val mid = Color(4283195264)
  val deep = Color(4282425343)
  val dimmedWhite = white.copy(alpha = 0.85f)
  val soft = Color(4286948044)
  val faint = Color(4290493371)
  /**
   * Same literal as mid, but declared separately, so it won't follow edits.
   */
  val midAlt = Color(4283195264)
  val pale = Color(4281945203)
}
