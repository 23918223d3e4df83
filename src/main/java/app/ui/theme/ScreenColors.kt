package app.ui.theme

import androidx.compose.ui.graphics.Color

// Colours that the screens read by plain name, each taken from the palettes of this package so
// that the dark and light themes stay consistent: near-white text on the navy surfaces, deep
// blue-grey text on the light ones.

/**
 * Fill of the round "new messages" button in the dark theme: the raised navy of the dark scheme
 * items, which stands out from the chat background.
 */
val accentOn = Color(AppColors.primaryDark.toULong())

/**
 * Fill of the same button in the light theme: white over the pale light background.
 */
val accentOff = Color.White

/**
 * The red of badges and destructive marks (the palette's red).
 */
val red = Color(ColorPalette.red.toULong())

/**
 * Text and icons drawn on a filled colour (the red badge, the blue buttons).
 */
val colorOnFill = Color.White

/**
 * Label text in the dark theme and in the light theme.
 */
val textDark = AppColors.textOnDark
val textLight = AppColors.bodyLight

/**
 * Backdrop behind the video streams: the dark navy page colour, or the light page colour.
 */
val backgroundDark = AppColors.defaultColor
val backgroundLight = AppColors.lightBackground

/**
 * Text drawn over the video area, which is dark in both themes.
 */
val TextColor = AppColors.textOnDark

/**
 * The base under the hard-light gradient of the secondary buttons: the navy of the dialog
 * buttons, so the blended gradient reads as a raised navy surface.
 */
val ButtonBaseColor = AppColors.DIALOG_BUTTON
