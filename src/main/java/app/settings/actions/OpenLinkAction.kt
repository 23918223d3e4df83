package app.settings.actions

/**
 * The screen opens the link [value].
 */
data class OpenLinkAction(val value: String) : SettingsAction
