package app.settings.actions

/**
 * The screen leaves the settings.
 */
data object NavigateBackAction : SettingsAction
