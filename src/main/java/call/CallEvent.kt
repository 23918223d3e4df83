package call

import app.login.LoginAction

/**
 * The login screen's splash transition has finished (NavigationInvoker kinds 8 and 9). The login
 * view model only logs it, as it logs every action.
 */
data object CallEvent : LoginAction
