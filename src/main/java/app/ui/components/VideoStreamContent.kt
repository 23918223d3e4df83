/*
 * Wraps TextFieldWithSend, with an empty value and do-nothing callbacks, in a 16 dp padded box on
 * the bubble gradient.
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
fun VideoStreamContent() {
    Box(
        modifier = Modifier
            .background(brush = GradientBrushes.BUBBLE)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The enabled argument is left out here, so TextFieldWithSend's own default for that
        // parameter applies.
        TextFieldWithSend(
            "",
            onValueChange = {},
            onSend = {}
        )
    }
}
