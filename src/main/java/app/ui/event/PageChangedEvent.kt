package app.ui.event

/**
 * Input event: the report list settled nearest to the user at [index], which becomes the selected one.
 */
data class PageChangedEvent(val index: Int) : InputEvent
