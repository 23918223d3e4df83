package app.ui.event

/**
 * Chat event: the chat server connection is up; the switch-camera button is enabled again.
 */
object Connected : ChatEvent
