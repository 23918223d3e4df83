package app.ui.event

/**
 * UI event: the loading indicator is shown.
 */
object ShowLoading : UiEvent
