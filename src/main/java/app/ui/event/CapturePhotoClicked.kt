package app.ui.event

/**
 * Input event: the capture-photo control was tapped.
 */
object CapturePhotoClicked : InputEvent
