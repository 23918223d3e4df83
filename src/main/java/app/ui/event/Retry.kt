package app.ui.event

/**
 * UI event: the screen retries what failed.
 */
object Retry : UiEvent
