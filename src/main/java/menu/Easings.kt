package menu

import app.videochat.action.VideoChatAction

/** Developer panel: "Share logs" zips the log folder and shares it (NavigationInvoker kind 28). */
data object Easings : VideoChatAction
