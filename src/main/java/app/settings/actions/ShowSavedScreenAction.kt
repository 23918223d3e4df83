package app.settings.actions

/**
 * The screen shows the dialog of saved items.
 */
data object ShowSavedScreenAction : SettingsAction
