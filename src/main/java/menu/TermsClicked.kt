package menu

import app.login.LoginAction

/** The terms-of-use link of the user-agreement text was clicked (NavigationInvoker kind 23). */
data object TermsClicked : LoginAction
