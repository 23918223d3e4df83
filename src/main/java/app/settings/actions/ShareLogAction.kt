package app.settings.actions

/**
 * The screen shares the log archive at path [value].
 */
data class ShareLogAction(val value: String) : SettingsAction
