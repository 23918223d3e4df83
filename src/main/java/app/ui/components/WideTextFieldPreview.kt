/*
 * Shows TextFieldWithSend with empty text inside a box of fixed width on a white background, so
 * the field can be viewed empty and at a set width.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object WideTextFieldPreview {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
                .width(200.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Empty text with no-op callbacks keeps the field in its empty state.
            TextFieldWithSend(
                text = "",
                onValueChange = {},
                onSend = {}
            )
        }
    }
}
