package app.ui.state

/**
 * Marks the immutable state of a screen, the type a view model keeps in its state flow.
 */
interface UiState
