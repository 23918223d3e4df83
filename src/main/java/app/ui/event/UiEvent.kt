package app.ui.event

/**
 * A one-shot event the video chat view model sends to the screen (show a dialog, an error, ...).
 * The screen handles each one once, as it arrives.
 */
interface UiEvent
