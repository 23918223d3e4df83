package app.ui.event

/**
 * Sent when the settings screen in the drawer closes with result 2: the same event as
 * [OpenInBrowserClicked], which the settings activity's result 2 also sends.
 */
typealias DrawerItemTwoSelected = OpenInBrowserClicked
