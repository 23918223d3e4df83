package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours of a text field: its text and label, hint and placeholder, icons, background,
 * cursor and selection, and the surrounding card and overlay.
 */
interface FieldColors {
  fun textColor(): Color
  fun labelColor(): Color
  fun shadeColor(): Color
  fun contentColor(): Color
  fun hintColor(): Color
  fun iconColor(): Color
  fun chipColor(): Color
  fun inputColor(): Color
  fun valueColor(): Color
  fun markerTint(): Color
  fun backgroundColor(): Color
  fun placeholderColor(): Color
  fun cursorColor(): Color
  fun buttonColor(): Color
  fun supportingColor(): Color
  fun leadingColor(): Color
  fun prefixColor(): Color
  fun suffixColor(): Color
  fun trailingColor(): Color
  fun cardColor(): Color
  fun disabledIconColor(): Color
  fun headerColor(): Color
  fun selectionColor(): Color
  fun overlayColor(): Color
}
