package app.ui.event

/**
 * Chat event: switching to the other camera failed; the error text is not passed on.
 */
object CameraSwitchFailed : ChatEvent
