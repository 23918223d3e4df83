package app.ui.event

/**
 * Input event: the user left the chat; a reported partner is dropped from the connected users.
 */
object SelfLeft : InputEvent
