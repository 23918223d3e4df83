package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the hardware echo cancellation switch was flipped (NavigationInvoker kind 19). */
data object ContentSlot : VideoChatAction
