/*
 * Draws the 48dp back button at the vertical center of the start edge of the given box and reports
 * OnBackClick through onAction. The box scope is entered with with, so align is available. The
 * icon tint turns white only when highlighting is on.
 */
package completeprofile.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.theme.ToolbarColors
import model.CompleteProfileAction as YearsAndGenderAction

@Composable
internal fun ToolbarBackButton(
    onAction: (YearsAndGenderAction) -> Unit,
    shouldApplyHighlight: Boolean,
    boxScope: BoxScope
) = with(boxScope) {
    ActionButton(
        onClick = remember(onAction) { { onAction(YearsAndGenderAction.OnBackClick) } },
        iconRes = R.drawable.ic_arrow_back_toolbar,
        backgroundColor = ToolbarColors.ActionBackground,
        modifier =
            Modifier.size(48.dp)
                .align(Alignment.CenterStart),
        tint = if (shouldApplyHighlight) Color.White else Color.Unspecified
    )
}
