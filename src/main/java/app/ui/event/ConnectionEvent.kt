package app.ui.event

/**
 * Sent to the screen whenever the connection to the chat server changes, whatever the new state:
 * the same event as [HideKeyboard], as both the idle and the lost-connection screen disable the
 * text field.
 */
typealias ConnectionEvent = HideKeyboard
