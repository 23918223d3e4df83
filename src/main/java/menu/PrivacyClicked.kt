package menu

import app.login.LoginAction

/** The privacy-policy link of the user-agreement text was clicked (NavigationInvoker kind 22). */
data object PrivacyClicked : LoginAction
