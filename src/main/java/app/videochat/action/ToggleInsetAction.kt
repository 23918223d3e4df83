package app.videochat.action

/**
 * Flips the inset overlay on or off (state only).
 */
data object ToggleInsetAction : VideoChatAction
