package app.ui

import androidx.compose.ui.unit.Dp

/**
 * The width of the side drawer. Drawer navigation is offered only when the window is at least
 * this wide (isDrawerNavigationEnabled), so the drawer always fits.
 */
val DrawerWidth: Dp get() = drawerMinWidth
