package app.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Compose colour operations for the Java files, which hold colours as their packed long value
 * (Color.value) and can't call the mangled Kotlin names.
 */
object JavaColors {
  /**
   * Blends [foreground] over [background] by the foreground's alpha, as Color.compositeOver does.
   */
  @JvmStatic
  fun compositeOver(foreground: Long, background: Long): Long =
    Color(foreground.toULong()).compositeOver(Color(background.toULong())).value.toLong()

  /**
   * A ripple configuration of the packed colour [color] with [rippleAlpha]; the Java files can't
   * reach its constructor, which takes a Color.
   */
  @JvmStatic
  fun rippleConfiguration(color: Long, rippleAlpha: RippleAlpha?): RippleConfiguration =
    RippleConfiguration(Color(color.toULong()), rippleAlpha)
}
