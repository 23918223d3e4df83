package app.ui.components

/**
 * The field state the text field decorations read (TextFieldWithSend, FieldDecorationDrawLambda):
 * the same default, focused and disabled states the field's colours follow.
 */
typealias FieldState = InputFieldState
