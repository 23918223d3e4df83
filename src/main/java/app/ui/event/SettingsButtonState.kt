package app.ui.event

/**
 * The top button over the stream: hidden, opening the settings, or closing the open panel.
 */
enum class SettingsButtonState {
    GONE,
    SETTINGS,
    CLOSE,
}
