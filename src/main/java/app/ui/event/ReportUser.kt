package app.ui.event

/**
 * UI event: the screen opens the report for the current partner.
 */
object ReportUser : UiEvent
