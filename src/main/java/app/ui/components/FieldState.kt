package app.ui.components

/**
 * The name under which the text-field decorations read a field's state.
 */
typealias FieldState = InputFieldState
