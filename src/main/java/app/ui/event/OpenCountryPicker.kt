package app.ui.event

/**
 * UI event: the screen opens the country picker.
 */
object OpenCountryPicker : UiEvent
