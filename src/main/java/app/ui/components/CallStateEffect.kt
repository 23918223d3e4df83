/*
 * Draws a 16 dp padded box on the shared bubble gradient around a TextFieldWithSend that gets an
 * empty value and passes enabled = false.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GradientBrushes

@Composable
fun CallStateEffect() {
    // The background is applied before the padding, so the gradient also fills the 16 dp inset.
    Box(
        modifier = Modifier
            .background(brush = GradientBrushes.BUBBLE)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Both callbacks are empty lambdas, so edits and sends change no state here.
        TextFieldWithSend(
            "",
            onValueChange = {},
            onSend = {},
            enabled = false
        )
    }
}
