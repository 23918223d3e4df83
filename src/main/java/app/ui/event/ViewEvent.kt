package app.ui.event

/**
 * Sent by the activity when the partner's video renders its first frame: the same event as
 * [TakeSnapshot], which loads the pending first-frame bitmap and clears the one shown over the stream.
 */
typealias ViewEvent = TakeSnapshot
