package app.login

/**
 * What the login screen asks its view model to do. Not sealed: the link clicks of menu and the
 * splash event of call are login actions too.
 */
interface LoginAction {
    /** The agreement box was checked or unchecked. */
    data class Event(val isChecked: Boolean) : LoginAction

    /** The screen should refresh; answered with [LoginEvent.Refresh]. */
    data object Refresh : LoginAction

    /** The login was submitted; answered with [LoginEvent.Submit]. */
    data object Submit : LoginAction

    /** The shown error was seen and is cleared. */
    data object Clear : LoginAction
}
