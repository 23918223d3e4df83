package app.ui.event

/**
 * Input event that changes nothing itself; the action buffer still drops its postponed work and
 * queued messages, so sending it flushes the buffer.
 */
object NoOpEvent : InputEvent
