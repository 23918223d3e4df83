package app.videochat.action

/**
 * The user opened the language list.
 */
data object OpenLanguagesAction : VideoChatAction
