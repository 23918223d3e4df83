package app.ui.event

/**
 * Chat event: the chat ended, so the message list is emptied and the logo and watermark hidden.
 */
object ChatCleared : ChatEvent
