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
  /**
   * The page backgrounds under the names the screens read them, as the web info and language
   * screens pick them: the drawer's dark gradient, the plain dark one, and the pale light one.
   */
  val darkBackground get() = primaryGradient
  val lightBackground get() = accentGradient
  val darkDrawerBackground get() = secondaryGradient
  val darkGradient get() = primaryGradient
  val lightGradient get() = accentGradient
  val darkDrawerGradient get() = secondaryGradient
  val lightDrawerGradient get() = accentGradient
  val gradientBrushS get() = primaryGradient
  val gradientBrushB get() = accentGradient

  /**
   * Backgrounds of the dialog cards (the simple dialog and the ban notice) in the dark and light
   * theme.
   */
  val darkBrush get() = primaryGradient
  val lightBrush get() = accentGradient
  val dark get() = primaryGradient
  val light get() = accentGradient

  /**
   * Solid colours of the same two themes: the dark panel top and the pale accent, plain for side
   * panels and the animation background, half transparent over the video.
   */
  val darkColor get() = panelTop
  val lightColor get() = accentColor
  val darkAnimationBackground get() = panelTop
  val lightAnimationBackground get() = accentColor
  val darkBlurColor get() = panelTop.copy(alpha = 0.5f)
  val lightBlurColor get() = accentColor.copy(alpha = 0.5f)

  /**
   * The background the text-field previews draw the chat's input on: the dark panel gradient.
   */
  val BUBBLE get() = primaryGradient
}
