package app.ui.event

/**
 * UI event: the screen asks the server to check a purchase.
 */
object RequestPayCheckServer : UiEvent
