package app.ui.event

/**
 * UI event: the chat is refreshed.
 */
object RefreshChat : UiEvent
