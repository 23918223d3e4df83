package app.ui.event

/**
 * Input event: the user asked to open the video chat link in an outside browser.
 */
object OpenInBrowserClicked : InputEvent
