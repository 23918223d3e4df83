package app.videochat.action

/**
 * Asks the screen to show that work is in progress.
 */
data object LoadingRequestAction : VideoChatAction
