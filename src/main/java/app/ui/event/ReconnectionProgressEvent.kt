package app.ui.event

/**
 * Sent by the activity when the session shows or hides the reconnection progress: the same event as
 * [InterlocutorReconnectionChanged], whose flag the screen shows as the partner reconnecting.
 */
typealias ReconnectionProgressEvent = InterlocutorReconnectionChanged
