package app.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Dp operations for the Java files, which hold a Dp as its float value and can't call the mangled
 * Kotlin names of the value class.
 */
object JavaDp {
  /**
   * Compares two Dp values as Dp's equals does.
   */
  @JvmStatic
  fun equals(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

  @JvmStatic
  fun hashCode(value: Float): Int = Dp(value).hashCode()

  /**
   * "12.0.dp", or "Dp.Unspecified" for the unspecified value.
   */
  @JvmStatic
  fun toString(value: Float): String = Dp(value).toString()
}
