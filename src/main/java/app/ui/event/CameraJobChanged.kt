package app.ui.event

/**
 * The face analyzer change as the view model reads it: the same event as [ReferenceChanged].
 */
typealias CameraJobChanged = ReferenceChanged
