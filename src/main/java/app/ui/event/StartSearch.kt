package app.ui.event

/**
 * Chat event: the report list opens over the stream with the recently connected users (sent as
 * ClearChats when the chat's report button was pressed).
 */
object StartSearch : ChatEvent
