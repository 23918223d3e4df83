package menu

import app.login.LoginAction
import app.videochat.action.VideoChatAction

/** The privacy-policy link of the user-agreement text was clicked (NavigationInvoker kind 22);
 * the developer panel's CPU monitor switch sends it too, which the settings view model reads as ToggleCpuVisibleAction. */
data object PrivacyClicked : LoginAction, VideoChatAction
