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
  /**
   * The button background by theme, as the toolbar reads it.
   */
  val dark = selected
  val light = unselected

  /**
   * Read by the Java colour schemes only so that this object initialises before they copy it.
   */
  @JvmField val initToken = 0
  /**
   * Packed colour values (Color.value) kept as static fields, the form in which the Java schemes
   * read them.
   */
  @JvmField val background: Long = Color(0xFF172033).value.toLong()
  @JvmField val highlight: Long = Color(0xFF2E8AE5).value.toLong()
  @JvmField val surface: Long = Color(0xFF1F2A40).value.toLong()
  @JvmField val surfaceDark: Long = Color(0xFF0D1626).value.toLong()
  /**
   * Tint of the system icon in the dark theme's chat; the light theme uses ColorPalette.orange.
   */
  @JvmField val darkTint: Long = Color(0xFFB9D3F0).value.toLong()
}
