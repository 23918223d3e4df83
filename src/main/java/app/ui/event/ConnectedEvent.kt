package app.ui.event

/**
 * Chat event sent by the activity once the partner is connected, right after it asked for a local screenshot.
 */
object ConnectedEvent : ChatEvent
