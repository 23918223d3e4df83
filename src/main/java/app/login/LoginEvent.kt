package app.login

/**
 * One-shot events the login view model sends to its screen.
 */
sealed interface LoginEvent {
    data object Refresh : LoginEvent

    data object Submit : LoginEvent

    data object OpenPrivacy : LoginEvent

    data object OpenRules : LoginEvent
}
