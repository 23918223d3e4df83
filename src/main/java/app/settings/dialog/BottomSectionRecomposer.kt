/*
 * Lays out a plain settings row in Compose: an optional icon with a gap after it, then a title and
 * an optional smaller subtitle, each kept to one line and cut with an ellipsis. The row composable
 * uses the icon helper and the title style defined below it.
 */
package app.settings.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFontFamily

/**
 * Content of a plain settings row: the icon, the title with an optional [subtitle] under it,
 * over [backgroundColor], all in [contentColor]. A row that is not [isEnabled] draws its content
 * at half strength (it still takes clicks).
 */
@Composable
fun RowScope.BottomSectionRecomposer(
    painter: Painter?,
    backgroundColor: Color,
    contentColor: Color,
    text: String,
    subtitle: String?,
    isEnabled: Boolean,
) {
    // The background comes before alpha in the chain, so a disabled row fades only its icon and
    // texts while the background stays at full strength.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .alpha(if (isEnabled) 1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsRowIcon(painter, contentColor)
        // The weight gives the texts only the width left after the icon, so long titles end in an
        // ellipsis instead of running past the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = text,
                style = settingsRowTitleStyle(contentColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // An empty, non-null subtitle still adds a second, blank line.
            if (subtitle != null) {
                // The subtitle uses 60% of contentColor's alpha; in a disabled row the
                // half-strength alpha stacks on it, so an opaque contentColor ends near 0.3.
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = contentColor.copy(alpha = 0.6f),
                        fontSize = 13.sp,
                        fontFamily = AppFontFamily.fontFamily
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The row's 24dp icon tinted [tint] and the 12dp gap after it; nothing without a [painter].
 */
@Composable
internal fun SettingsRowIcon(painter: Painter?, tint: Color) {
    // Without a painter there is no spacer either, so the title starts at the row's leading edge.
    if (painter != null) {
        Icon(painter = painter, contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
    }
}

/**
 * The title style: 16sp, semibold, in the app font and the given color.
 */
internal fun settingsRowTitleStyle(color: Color) = TextStyle(
    color = color,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = AppFontFamily.fontFamily
)
