/*
 * Implements FieldColors by mapping each field role onto a small set of named colours, so many
 * roles share one value. primaryText serves text, value, cursor, prefix and suffix. hintText
 * serves hint, placeholder and supporting text, and iconTint serves both normal and disabled
 * icons. inputBg serves input and selection. The colours come from SurfaceColors, AccentColors and
 * the Java ColorPalette.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object ExtendedColors : FieldColors {
  val primaryText = SurfaceColors.mid
  /**
   * secondaryText is primaryText itself, so labelColor() and textColor() always return the same
   * colour.
   */
  val secondaryText = primaryText
  val hintText = Color(4281813871)
  val errorText = SurfaceColors.white
  val dividerColor = Color.Black.copy(alpha = 0.4f)
  val linkColor = SurfaceColors.soft
  // The Java palette holds packed colour values (Color.value); the brand blue is its blue.
  val headerText = Color(ColorPalette.blue.toULong())
  /**
   * This is headerText's colour at 5% alpha, and it is returned for both iconColor() and
   * disabledIconColor().
   */
  val iconTint = Color(ColorPalette.blue.toULong()).copy(alpha = 0.05f)
  val buttonBg = SurfaceColors.deep
  val chipBg = Color(ColorPalette.green.toULong())
  val cardBg = Color(859412467)
  val markerColor = AccentColors.gradientBottom.copy(alpha = 0.5f)
  val overlayBg = Color(871516489)
  val inputBg = Color(ColorPalette.red.toULong())
  
  override fun textColor(): Color {
    return primaryText
  }

  override fun labelColor(): Color {
    return secondaryText
  }

  override fun shadeColor(): Color {
    return dividerColor
  }

  override fun contentColor(): Color {
    return errorText
  }

  override fun hintColor(): Color {
    return hintText
  }

  override fun iconColor(): Color {
    return iconTint
  }

  override fun chipColor(): Color {
    return chipBg
  }

  override fun inputColor(): Color {
    return inputBg
  }

  override fun valueColor(): Color {
    return primaryText
  }

  override fun markerTint(): Color {
    return markerColor
  }

  override fun backgroundColor(): Color {
    // No stored field backs this role; the transparent colour lets whatever lies behind the field
    // show through.
    return Color.Transparent
  }

  override fun placeholderColor(): Color {
    return hintText
  }

  override fun cursorColor(): Color {
    return primaryText
  }

  override fun buttonColor(): Color {
    return buttonBg
  }

  override fun supportingColor(): Color {
    return hintText
  }

  override fun leadingColor(): Color {
    return linkColor
  }

  override fun prefixColor(): Color {
    return primaryText
  }

  override fun suffixColor(): Color {
    return primaryText
  }

  override fun trailingColor(): Color {
    return linkColor
  }

  override fun cardColor(): Color {
    return cardBg
  }

  override fun disabledIconColor(): Color {
    return iconTint
  }

  override fun headerColor(): Color {
    return headerText
  }

  override fun selectionColor(): Color {
    return inputBg
  }

  override fun overlayColor(): Color {
    return overlayBg
  }
}
