package app.ui.event

/**
 * UI event: the loading indicator is hidden.
 */
object HideLoading : UiEvent
