package app.ui.event

/**
 * UI event: developer mode went off.
 */
object DeveloperModePushEventOff : UiEvent
