package menu

import app.videochat.action.VideoChatAction

/** Developer panel: "Update app" opens the update dialog (NavigationInvoker kind 17). */
data object FriendsClicked : VideoChatAction
