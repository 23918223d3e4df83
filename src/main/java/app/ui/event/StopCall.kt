package app.ui.event

/**
 * UI event: the screen stops the current call.
 */
object StopCall : UiEvent
