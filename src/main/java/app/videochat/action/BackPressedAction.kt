package app.videochat.action

/**
 * The user pressed back or the toolbar's back button.
 */
data object BackPressedAction : VideoChatAction
