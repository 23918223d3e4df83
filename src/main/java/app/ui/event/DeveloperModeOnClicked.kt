package app.ui.event

/**
 * Input event: developer mode was switched on.
 */
object DeveloperModeOnClicked : InputEvent
