package app.videochat.action

/**
 * The user asked to log out; the screen asks for a confirmation first.
 */
data object LogoutRequestAction : VideoChatAction
