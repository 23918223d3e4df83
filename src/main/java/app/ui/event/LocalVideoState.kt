package app.ui.event

/**
 * What the online indicator shows: the number of people online, or that a call is running.
 */
data class LocalVideoState(
    val participantCount: Int,
    val isInCall: Boolean,
)
