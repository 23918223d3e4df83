package app.ui.event

/**
 * Chat event: a search for a partner starts; the known connected users are shown in the chat list.
 */
object StartSearch : ChatEvent
