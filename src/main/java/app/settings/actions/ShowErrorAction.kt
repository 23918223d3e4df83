package app.settings.actions

/**
 * The screen shows the error with code [value].
 */
data class ShowErrorAction(val value: Int) : SettingsAction
