/*
 * Shows a white, fixed-width padded box around a TextFieldWithSend that gets an empty value,
 * passes enabled = true and has do-nothing callbacks.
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

@Composable
fun ImageContent() {
    // Modifier order sets the size: the white covers the padding, and width(200.dp) applies inside
    // the 16 dp padding, so the box is 200 + 2 × 16 = 232 dp wide.
    Box(
        modifier = Modifier
            .background(color = Color.White)
            .padding(16.dp)
            .width(200.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        TextFieldWithSend(
            "",
            onValueChange = {},
            onSend = {},
            enabled = true
        )
    }
}
