package app.ui.event

/**
 * Sent by the activity when the partner turns out to have no camera (a text-only partner, flag true)
 * or has video again: the same event as [InterlocutorNoCameraChanged].
 */
typealias InterlocutorWithDeviceEvent = InterlocutorNoCameraChanged
