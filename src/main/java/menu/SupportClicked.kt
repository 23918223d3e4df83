package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the hardware noise suppression switch was flipped (NavigationInvoker kind 20). */
data object SupportClicked : VideoChatAction
