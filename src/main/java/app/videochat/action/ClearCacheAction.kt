package app.videochat.action

/**
 * Forgets the saved profile and chat in the screen state.
 */
data object ClearCacheAction : VideoChatAction
