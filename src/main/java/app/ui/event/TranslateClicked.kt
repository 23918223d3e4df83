package app.ui.event

/**
 * Input event: the translate control was tapped.
 */
object TranslateClicked : InputEvent
