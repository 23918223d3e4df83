package app.ui.event

/**
 * Chat event: the pending first-frame bitmap is loaded and the shown one cleared.
 */
object TakeSnapshot : ChatEvent
