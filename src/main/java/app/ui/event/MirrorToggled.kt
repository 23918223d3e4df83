package app.ui.event

/**
 * UI event: the camera switch finished and the local preview's mirroring was flipped with it.
 */
object MirrorToggled : UiEvent
