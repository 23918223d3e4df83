package app.settings.actions

/**
 * A one-shot effect the settings view model sends to its screen; each becomes one navigator
 * call or one state change there.
 */
sealed interface SettingsAction
