package app.ui.event

/**
 * Input event: the user answered the "are you there?" prompt with its button; the prompt closes.
 */
object AreYouThereAnswered : InputEvent
