package app.ui.event

/**
 * Input event that clears the action buffer and restarts its throttle window, so a following
 * VideoChatActive waits the full delay.
 */
object ClearBufferEvent : InputEvent
