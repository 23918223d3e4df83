package menu

import app.videochat.action.VideoChatAction

/** Developer panel: "Report abuse" adds sample reported users (NavigationInvoker kind 15). */
data object HistoryClicked : VideoChatAction
