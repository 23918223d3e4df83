package app.ui.event

/**
 * Input event: the stream state changed to [value].
 */
data class DetectionStatusChanged(val value: DetectionStatus) : InputEvent
