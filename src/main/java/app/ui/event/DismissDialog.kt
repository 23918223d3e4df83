package app.ui.event

/**
 * UI event: the open dialog is dismissed.
 */
object DismissDialog : UiEvent
