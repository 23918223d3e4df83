package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours of one selectable list item, as the Java schemes (LightColors, MediumColors,
 * DarkColors) give them: each a packed Compose colour (Color.value), with a selected counterpart
 * for the container, content, border, outline and indicator.
 */
interface ColorScheme2 {
  fun getContainer(): Long
  fun getSelectedContainer(): Long
  fun getDisabledContainer(): Long
  fun getBackground(): Long
  fun getContent(): Long
  fun getSelectedContent(): Long
  fun getLabel(): Long
  fun getIcon(): Long
  fun getBorder(): Long
  fun getSelectedBorder(): Long
  fun getOutline(): Long
  fun getSelectedOutline(): Long
  fun getIndicator(): Long
  fun getSelectedIndicator(): Long

  // The same colours as Compose colours, under the names the list items read them: the row's
  // background (selected or not) and the divider line at rest, hovered, pressed and beside a
  // selected row.
  fun background(): Color = Color(getContainer().toULong())
  fun selectedBackground(): Color = Color(getSelectedContainer().toULong())
  fun idleColor(): Color = Color(getBorder().toULong())
  fun hoveredColor(): Color = Color(getOutline().toULong())
  fun pressedColor(): Color = Color(getSelectedBorder().toULong())
  fun selectedColor(): Color = Color(getSelectedOutline().toULong())
  // The label of a row at rest, and once it is hovered, pressed or selected: the latter is the
  // scheme's label, as its selected content can be the selected row's own colour (LightColors).
  fun defaultText(): Color = Color(getContent().toULong())
  fun activeText(): Color = Color(getLabel().toULong())
}
