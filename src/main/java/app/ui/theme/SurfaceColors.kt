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

  /**
   * Text on the surfaces: white on the blue and red buttons (primary), a muted blue-grey on the
   * light secondary buttons, near-white on the dark navy surfaces and deep navy on the light ones.
   */
  val primary = white
  val muted = AccentColors.bodyOnLight
  val textOnDark = AppColors.textOnDark
  val textOnLight = AppColors.titleLight
  val onDarkSurface = AppColors.textOnDark
  val onLightSurface = AppColors.titleLight
  /**
   * Tint of the small icons drawn on the surfaces, such as the plus of the text field: the brand
   * blue.
   */
  val accent = AccentColors.active
  /**
   * Text shades under the names the screens read them: titles and primary text near-white on
   * dark and deep navy on light, secondary text in the body shades, links in the brand blue.
   */
  val titleOnDark = textOnDark
  val titleOnLight = textOnLight
  val textPrimaryDark = textOnDark
  val textPrimaryLight = textOnLight
  val chatTextDark = textOnDark
  val chatTextLight = textOnLight
  val textSecondaryDark = AccentColors.bodyDark
  val textSecondaryLight = AccentColors.bodyOnLight
  val darkSecondaryText = AccentColors.bodyDark
  val lightSecondaryText = AccentColors.bodyOnLight
  val badgeTextOnDark = textOnDark
  val darkLinkText = AppColors.link
  // The gender picker's labels: the chosen one in the text colour, the other in the body shade.
  val selectedDark = textOnDark
  val unselectedDark = AccentColors.bodyDark
  val textLight = textOnLight
  /**
   * The selected and unselected marks (brand blue and grey), and the orange accent.
   */
  val active = AccentColors.active
  val inactive = AccentColors.inactive
  /**
   * The age picker's numbers: deep navy, which reads on the picked age's blue circle and, fading,
   * on the light card around it; the dark theme fades the others to the grey below.
   */
  val blue = textOnLight
  val gray = AccentColors.inactive
  val orange = AccentColors.accentOrange
  /**
   * Backgrounds of the caption under the ban picture, as BadgeColors gives them.
   */
  val captionBackgroundDark = BadgeColors.backgroundDark
  val captionBackgroundLight = BadgeColors.backgroundLight
  /**
   * Text over the dark overlays on the video (the report, are-you-there and already-logged-in
   * views): white.
   */
  val textColor = white
  val primaryText = primary
  /**
   * The complete-profile texts: at rest a mid blue-grey, as the age question shows it on the dark
   * and the light card alike; the brand blue when highlighted, red for an error.
   */
  val DefaultText = Color(0xFF5E7090)
  val HighlightText = AccentColors.active
  val ErrorText = AccentColors.primary
  /**
   * Surfaces of the developer panel: the navy panel in the dark theme, the pale surface in the
   * light one.
   */
  val darkColor = AppColors.panelBackground
  val lightColor = AppColors.surface

  /**
   * Read by the Java colour schemes only so that this object initialises before they copy it.
   */
  @JvmField val initToken = 0
  /**
   * Packed colour values (Color.value) kept as static fields, the form in which the Java schemes
   * read them.
   */
  @JvmField val outline: Long = Color(0xFFB1C4DE).value.toLong()
  @JvmField val outlineDark: Long = Color(0xFF394C73).value.toLong()
  @JvmField val outlineVariantDark: Long = Color(0xFF4C5F80).value.toLong()
}
