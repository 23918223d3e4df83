package app.videochat.action

/**
 * The user flipped the theme switch: dark mode is stored flipped.
 */
data object SwitchThemeAction : VideoChatAction
