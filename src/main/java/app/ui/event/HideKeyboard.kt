package app.ui.event

/**
 * UI event: the keyboard is hidden and the focus cleared.
 */
object HideKeyboard : UiEvent
