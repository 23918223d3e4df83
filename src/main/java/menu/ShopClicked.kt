package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the WebRTC noise suppression switch was flipped (NavigationInvoker kind 18). */
data object ShopClicked : VideoChatAction
