package app.ban

/**
 * The event NavigationInvoker sends for its kinds 0 to 3 (all four send this one object). Nothing
 * in the app creates those kinds.
 */
object BanScreenAction
