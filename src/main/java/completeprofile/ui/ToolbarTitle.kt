/*
 * Shows the centered, semi-bold profile title, colored by the highlight flag and ellipsized when
 * it runs out of room. Its 48dp horizontal padding equals the back button's 48dp size, so the
 * centered text stays clear of the button on both sides.
 */
package completeprofile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.SurfaceColors

@Composable
internal fun ToolbarTitle(
    shouldApplyHighlight: Boolean
) = Text(
    text = stringResource(R.string.title_complete_profile),
    modifier = Modifier.padding(horizontal = 48.dp)
        .fillMaxWidth(),
    style = MaterialTheme.typography.headlineMedium.copy(
        color = if (shouldApplyHighlight) SurfaceColors.HighlightText else SurfaceColors.DefaultText,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    ),
    overflow = TextOverflow.Ellipsis
)
