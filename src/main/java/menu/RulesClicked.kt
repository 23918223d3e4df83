package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the microphone auto gain switch was flipped (NavigationInvoker kind 21). */
data object RulesClicked : VideoChatAction
