/*
 * Renders the bubble-gradient padded box and fills TextFieldWithSend with a fixed long literal
 * string, passing enabled = false and empty callbacks.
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
fun MatchStatusEffect() {
    // The gradient is applied before the 16 dp padding, so it spans the inset too.
    Box(
        modifier = Modifier
            .background(brush = GradientBrushes.BUBBLE)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Because onValueChange discards every new value, each recomposition passes this same
        // literal again.
        TextFieldWithSend(
            "Test text asc a aa  ad a  asda casd adasd aa aca dadaa aacas a a acacsasc a ca acac asa csa a cacas cas ascas  cascas casc asc as aca",
            onValueChange = {},
            onSend = {},
            enabled = false
        )
    }
}
