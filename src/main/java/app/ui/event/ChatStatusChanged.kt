package app.ui.event

/**
 * Chat event: the chat status text changed; it is put in the text input while searching.
 */
data class ChatStatusChanged(val value: String) : ChatEvent
