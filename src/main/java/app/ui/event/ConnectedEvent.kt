package app.ui.event

/**
 * Sent by the activity once it is logged in to the chat server: the same event as [Connected].
 */
typealias ConnectedEvent = Connected
