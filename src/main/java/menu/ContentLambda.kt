package menu

import app.videochat.action.VideoChatAction

/** Developer panel: "Complete profile" asks for the profile dialog (NavigationInvoker kind 16). */
data object ContentLambda : VideoChatAction
