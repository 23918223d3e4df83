package app.ui.components

/**
 * The state a text field's colours follow: a disabled field wins over a focused one.
 */
enum class InputFieldState {
    DEFAULT,
    FOCUSED,
    DISABLED
}
