package app.settings.actions

/**
 * The screen asks the user to confirm deleting the saved data.
 */
data object ConfirmDeleteAction : SettingsAction
