package app.settings.dialog

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorScheme2

// The colours of a settings row, read from the list-item scheme of the theme (LightColors,
// MediumColors or DarkColors): the button's container, the row's background at rest, hovered
// and pressed, and its text and icons at rest and while touched.

fun ColorScheme2.container(): Color = Color(getContainer().toULong())

fun ColorScheme2.defaultBackground(): Color = Color(getContainer().toULong())

fun ColorScheme2.hoveredBackground(): Color = Color(getSelectedContainer().toULong())

fun ColorScheme2.pressedBackground(): Color = Color(getBackground().toULong())

fun ColorScheme2.defaultContent(): Color = Color(getContent().toULong())

fun ColorScheme2.activeContent(): Color = Color(getSelectedContent().toULong())
