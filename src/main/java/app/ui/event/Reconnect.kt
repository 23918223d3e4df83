package app.ui.event

/**
 * UI event: the screen reconnects to the chat. A new instance is sent for each retry.
 */
class Reconnect : UiEvent
