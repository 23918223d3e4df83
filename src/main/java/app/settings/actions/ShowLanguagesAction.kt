package app.settings.actions

/**
 * The screen opens the language list.
 */
data object ShowLanguagesAction : SettingsAction
