package app.ui.event

/**
 * Chat event: the connection to the chat server went up ([value] true) or down.
 */
data class ConnectionChanged(val value: Boolean) : ChatEvent
