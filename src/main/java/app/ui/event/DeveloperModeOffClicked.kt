package app.ui.event

/**
 * Input event: developer mode was switched off.
 */
object DeveloperModeOffClicked : InputEvent
