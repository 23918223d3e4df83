package app.ui.event

/**
 * UI event: the chat messages are cleared.
 */
object ClearMessages : UiEvent
