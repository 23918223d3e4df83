package app.videochat.action

/**
 * The user deleted the account: the profile is deleted on the server.
 */
data object DeleteProfileAction : VideoChatAction
