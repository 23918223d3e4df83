package app.ui.event

/**
 * Chat event: a search starts (the activity's SearchStartedEvent), so the last chat is emptied, the
 * logo and watermark hidden and the searching state shown.
 */
object ChatCleared : ChatEvent
