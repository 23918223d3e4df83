package menu

import app.videochat.action.VideoChatAction

/**
 * Developer panel: "Ban dialog" shows the sample ban (NavigationInvoker's default kind, which the
 * panel reaches with kind 29).
 */
data object LogoutClicked : VideoChatAction
