package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Screen-level colours: backgrounds, text shades for the dark and light themes, chat bubbles and
 * the delete button. Text colours are picked against the background they are drawn on: near-white
 * on the dark navy surfaces, deep blue-grey on the light ones.
 */
object AppColors {
  val lightBlue = Color(0xFF85A2CC)
  /**
   * Page background of the web info screen in every theme.
   */
  val defaultColor = Color(0xFF172033)
  val surface = Color(0xFFF2F5FA)
  val textOnDark = Color(0xFFE6ECF5)
  val captionTextLight = Color(0xFF4C5F80)
  val titleLight = Color(0xFF0D1626)
  val bodyLight = Color(0xFF394C73)
  val link = Color(0xFF248BF2)
  val Scrim = Color.Black.copy(alpha = 0.6f)
  /**
   * The partner's bubble: a raised navy on the dark background, a pale blue-grey on the light one.
   */
  val leftBubbleDark = Color(0xFF26334D)
  val leftBubbleLight = Color(0xFFE3EAF4)
  val accent = Color(0xFF2E8AE5)
  val DIALOG_BUTTON = Color(0xFF1F2A40)
  val lightBackground = Color(0xFFF7F9FC)
  val dialogBackground = Color(0xFF0D1626).copy(alpha = 0.6f)
  val panelBackground = Color(0xFF172033)
  /**
   * The delete button, whose icon and label are red: white on the light theme's pale blue page, a
   * deep maroon on the dark navy ones (a shade darker in the drawer), so the red reads on it.
   */
  val deleteButtonDarkDrawer = Color(0xFF331C26)
  val deleteButtonDark = Color(0xFF3A1E28)
  val deleteButtonLight = Color(0xFFFFFFFF)
  val LoginBackground = Color(0xFF0D1626)

  /**
   * The Java colour schemes (LightColors, MediumColors, DarkColors) read this only so that this
   * object initialises before their static blocks copy the fields below.
   */
  @JvmField val initToken = 0
  /**
   * Container, border and content of the scheme items: a blue container with white content on the
   * light schemes, a raised navy with near-white content on the dark one. They are packed colour values
   * (Color.value) kept as static fields, the form in which the Java schemes read them.
   */
  @JvmField val primary: Long = Color(0xFF248BF2).value.toLong()
  @JvmField val secondary: Long = Color(0xFFC9D7EA).value.toLong()
  @JvmField val onPrimary: Long = Color.White.value.toLong()
  @JvmField val primaryDark: Long = Color(0xFF26334D).value.toLong()
  @JvmField val secondaryDark: Long = Color(0xFF394C73).value.toLong()
  @JvmField val onPrimaryDark: Long = Color(0xFFE6ECF5).value.toLong()
  @JvmField val secondaryVariantDark: Long = Color(0xFF85A2CC).value.toLong()
}
