package app.ui.event

/**
 * Input event: the search for a partner finished.
 */
object SearchFinished : InputEvent
