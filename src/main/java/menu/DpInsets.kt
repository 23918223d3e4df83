package menu

import app.videochat.action.VideoChatAction

/** Developer panel: "All buttons" opens the dialog of all button styles (NavigationInvoker kind 25). */
data object DpInsets : VideoChatAction
