package events

import app.ui.event.ChatEvent

/**
 * Chat event sent by the activity when the chat server closed the login (the reason is logged
 * there): the screen leaves the search and shows the chat as stopped.
 */
object LoginClosedEvent : ChatEvent
