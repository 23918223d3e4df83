package app.ui.event

/**
 * Chat event: the server ended this login because the account logged in elsewhere; the screen shows
 * that the account is already logged in.
 */
object UserKicked : ChatEvent
