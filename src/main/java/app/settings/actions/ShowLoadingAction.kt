package app.settings.actions

/**
 * The screen shows that work is in progress.
 */
data object ShowLoadingAction : SettingsAction
