package app.ui.event

/**
 * Sent when the chat is closed after the report was prepared: the same event as [ChatCleared],
 * which empties the message list.
 */
typealias ClearChats = ChatCleared
