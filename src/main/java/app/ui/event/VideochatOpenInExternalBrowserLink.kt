package app.ui.event

/**
 * UI event: the screen opens the video chat link in an outside browser.
 */
object VideochatOpenInExternalBrowserLink : UiEvent
