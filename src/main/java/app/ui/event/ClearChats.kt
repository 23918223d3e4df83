package app.ui.event

/**
 * Sent when the chat is closed after the report was prepared: the same event as [StartSearch],
 * which shows the report overlay with the recently connected users.
 */
typealias ClearChats = StartSearch
