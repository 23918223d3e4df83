package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The scrim drawn over the screen behind an open drawer: the app's common scrim colour.
 */
val DrawerScrimColor: Color get() = AppColors.Scrim
