package app.ui.event

/**
 * UI event: the screen captures a photo for the chat.
 */
object CapturePhotoForChat : UiEvent
