package app.ui.event

/**
 * Chat event telling whether the partner's camera is off ([message] true) or on again.
 */
data class InterlocutorNoCameraChanged(val message: Boolean) : ChatEvent
