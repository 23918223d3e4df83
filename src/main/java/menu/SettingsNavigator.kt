package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the ICE compression switch was flipped (NavigationInvoker kind 24). */
data object SettingsNavigator : VideoChatAction
