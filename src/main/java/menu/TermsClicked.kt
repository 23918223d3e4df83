package menu

import app.login.LoginAction
import app.videochat.action.VideoChatAction

/** The terms-of-use link of the user-agreement text was clicked (NavigationInvoker kind 23);
 * the developer panel's ICE batch switch sends it too, which the settings view model reads as ToggleIceBatchAction. */
data object TermsClicked : LoginAction, VideoChatAction
