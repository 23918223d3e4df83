package app.login

/**
 * One-shot events the login view model sends to its screen.
 */
sealed interface LoginEvent {
    data object Refresh : LoginEvent

    data object Submit : LoginEvent

    data object OpenPrivacy : LoginEvent

    data object OpenRules : LoginEvent

    /** The login went wrong: SnackbarEffect shows the login error text in the screen's snackbar. */
    data object Message : LoginEvent
}
