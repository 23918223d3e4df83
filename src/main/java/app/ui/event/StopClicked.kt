package app.ui.event

/**
 * Input event: the stop button was tapped; the call is stopped.
 */
object StopClicked : InputEvent
