package app.ui.event

/**
 * Input event: a sex filter was picked; it is sent after a short delay so only the last tap counts.
 */
object SexSelected : InputEvent
