package app.videochat.action

/**
 * Restarts the face-detect timer from now.
 */
data object ResetCounterAction : VideoChatAction
