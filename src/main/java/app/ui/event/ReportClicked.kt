package app.ui.event

/**
 * Input event: the report button was tapped.
 */
object ReportClicked : InputEvent
