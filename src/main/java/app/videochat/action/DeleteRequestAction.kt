package app.videochat.action

/**
 * The user asked to clear the cache; the screen asks for a confirmation first.
 */
data object DeleteRequestAction : VideoChatAction
