package app.ui.event

/**
 * Chat event: the call with the partner is up; the switch-camera button is enabled again.
 */
object Connected : ChatEvent
