package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the "Test video chat" switch was flipped (NavigationInvoker kind 12). */
data object ProfileClicked : VideoChatAction
