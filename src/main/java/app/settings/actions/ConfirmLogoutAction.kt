package app.settings.actions

/**
 * The screen asks the user to confirm the logout.
 */
data object ConfirmLogoutAction : SettingsAction
