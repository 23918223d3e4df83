/*
 * Wraps the single bundled font resource in one FontFamily that text styles can share.
 */
package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.R

object AppFontFamily {
  val fontFamily = FontFamily(Font(R.font.redhatdisplay_variablefont_wght))
}
