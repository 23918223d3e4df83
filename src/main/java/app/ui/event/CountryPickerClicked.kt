package app.ui.event

/**
 * Input event: the country picker was asked for.
 */
object CountryPickerClicked : InputEvent
