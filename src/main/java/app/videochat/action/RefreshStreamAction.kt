package app.videochat.action

/**
 * Restarts the local camera stream.
 */
data object RefreshStreamAction : VideoChatAction
