package app.ui.event

/**
 * Input event: the send button was tapped; the text input is sent as the user's own message.
 */
object SendClicked : InputEvent
