package app.ui.event

/**
 * Chat event telling whether the partner is reconnecting ([message] true) or back.
 */
data class InterlocutorReconnectionChanged(val message: Boolean) : ChatEvent
