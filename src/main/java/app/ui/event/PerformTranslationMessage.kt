package app.ui.event

/**
 * UI event: the screen translates the chat messages.
 */
object PerformTranslationMessage : UiEvent
