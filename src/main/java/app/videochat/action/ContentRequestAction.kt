package app.videochat.action

/**
 * Asks the screen to show its content again.
 */
data object ContentRequestAction : VideoChatAction
