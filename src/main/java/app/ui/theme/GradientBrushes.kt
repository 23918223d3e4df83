package app.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientBrushes {
  val gradientStart = Color(4280585202)
  val gradientEnd = Color(4279781286)
  val translucentStart = Color(1303563519)
  val translucentEnd = Color(447925503)
  val panelTop = Color(4279705651)
  /**
   * List order is top to bottom: the first color is at the top edge.
   */
  val primaryGradient = Brush.verticalGradient(
    colors = listOf(panelTop, Color(4279047718))
  )
  val secondaryGradient = Brush.verticalGradient(
    colors = listOf(Color(4280693581), Color(4280232512))
  )
  /**
   * Built once at init from AccentColors, so that object must be initializable first.
   */
  val tertiaryGradient = Brush.verticalGradient(
    colors = listOf(AccentColors.gradientTop, AccentColors.gradientBottom)
  )
  val accentColor = AccentColors.secondary
  val accentGradient = Brush.verticalGradient(
    colors = listOf(accentColor, Color(4292207597))
  )
}
