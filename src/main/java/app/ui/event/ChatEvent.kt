package app.ui.event

/**
 * An input event coming from the chat session rather than from a control on the screen (a message
 * arrived, the call became active, ...). The view model handles it with the other input events.
 */
interface ChatEvent : InputEvent
