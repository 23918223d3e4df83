package app.ui.event

/**
 * Chat event: the retry button was tapped; a reconnect is asked for only while online.
 */
object RetryClicked : ChatEvent
