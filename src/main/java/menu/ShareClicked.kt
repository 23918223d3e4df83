package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the inset area visibility switch was flipped (NavigationInvoker kind 26). */
data object ShareClicked : VideoChatAction
