package app.ui.event

/**
 * UI event: developer mode went on, with its settings read from the cached config.
 */
object DeveloperModePushEventOn : UiEvent
