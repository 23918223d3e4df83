package app.ui.event

/**
 * Sent when the settings screen in the drawer closes with result 1: the same event as [StartSearch],
 * which the settings activity's result 1 also starts.
 */
typealias DrawerItemOneSelected = StartSearch
