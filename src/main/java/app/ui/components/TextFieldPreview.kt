/*
 * Shows TextFieldWithSend holding the text "Test" on a white, 16dp-padded background, so the field
 * can be viewed on its own.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TextFieldPreview {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The callbacks do nothing and the text is fixed, so typing or sending leaves the
            // shown value unchanged.
            TextFieldWithSend(
                text = "Test",
                onValueChange = {},
                onSend = {}
            )
        }
    }
}
