package app.settings.actions

/**
 * The screen opens [value], the address to update the app from.
 */
data class OpenUrlAction(val value: String) : SettingsAction
