package app.ui.event

/**
 * Chat event: the country button was tapped; the button is disabled and the picker opened.
 */
object CountryButtonClicked : ChatEvent
