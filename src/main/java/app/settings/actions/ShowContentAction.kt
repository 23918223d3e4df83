package app.settings.actions

/**
 * The settings content is shown again after loading.
 */
data object ShowContentAction : SettingsAction
