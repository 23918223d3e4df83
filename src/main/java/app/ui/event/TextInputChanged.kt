/*
 * Input event carrying the full new text of the input field.
 */
package app.ui.event

internal data class TextInputChanged(val newText: String): InputEvent
