package app.videochat.action

/**
 * A confirmation that needs no change of state.
 */
data object ConfirmAction : VideoChatAction
