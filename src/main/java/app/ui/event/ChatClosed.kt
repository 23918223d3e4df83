package app.ui.event

/**
 * UI event: the chat was closed.
 */
object ChatClosed : UiEvent
