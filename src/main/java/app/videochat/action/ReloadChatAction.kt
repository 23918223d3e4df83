package app.videochat.action

/**
 * Logs the chat in again (relogin).
 */
data object ReloadChatAction : VideoChatAction
