package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the WebRTC echo cancellation switch was flipped (NavigationInvoker kind 14). */
data object SettingsClicked : VideoChatAction
