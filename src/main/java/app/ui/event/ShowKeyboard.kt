package app.ui.event

/**
 * UI event: the keyboard is shown.
 */
object ShowKeyboard : UiEvent
