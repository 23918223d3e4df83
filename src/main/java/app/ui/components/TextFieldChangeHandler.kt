/*
 * Handles text field changes: mode 0 stores every new value and reports its text, while any other
 * mode reports only actual text edits.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldChangeHandler(val mode: Int, val state: MutableState<TextFieldValue>, val onTextChange: (String) -> Unit) :
    Function1<TextFieldValue, Unit> {
    override fun invoke(tfv: TextFieldValue) {
        when (mode) {
            0 -> {
                state.value = tfv
                onTextChange(tfv.text)
            }
            else -> {
                // Only report when the text itself changed, not the selection
                if (tfv.text != state.value.text) {
                    onTextChange(tfv.text)
                }
                // The value is stored only after the comparison, because the comparison must see
                // the previous text.
                state.value = tfv
            }
        }
    }

}
