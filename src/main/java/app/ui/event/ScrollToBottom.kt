package app.ui.event

/**
 * UI event: the chat list scrolls to its newest message.
 */
object ScrollToBottom : UiEvent
