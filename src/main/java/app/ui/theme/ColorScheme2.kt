package app.ui.theme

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
}
