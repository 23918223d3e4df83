package app.videochat.action

/**
 * Puts the screen state back to its defaults.
 */
data object ResetStateAction : VideoChatAction
