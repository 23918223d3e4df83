/*
 * Draws the caller's field content, then overlays a one-line hint or the entered text. With empty
 * text, it measures a fixed hint string and shows it only if the box is wider than 44dp. It swaps
 * to a different string resource when the hint is not narrower than the box. With non-empty text,
 * the text is drawn only when enabled.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.dpToPx
import app.ui.theme.FieldColors

@Composable
internal fun BoxWithConstraintsScope.TextFieldHintContent(
    content: @Composable () -> Unit,
    text: String,
    colors: FieldColors,
    enabled: Boolean,
    measurer: TextMeasurer,
) {
    // The content is drawn first, so the hint or text stacks above it.
    content()
    if (text.isEmpty()) {
        val style = MaterialTheme.typography.bodyLarge.copy(
            color = colors.placeholderColor(),
            fontWeight = FontWeight.Normal,
        )
        val hint = stringResource(R.string.common_hint_username)
        // The measurement is cached per hint string only, so a change in style alone does not
        // re-measure.
        val layout = remember(hint) {
            measurer.measure(
                text = hint,
                style = style
            )
        }

        // For example, a hint measuring 300px in a box whose maxWidth is 250px shows the fallback
        // string instead.
        if (constraints.maxWidth > dpToPx(44.dp)) {
            Text(
                text = if (layout.size.width < constraints.maxWidth)
                    hint else stringResource(R.string.common_action_login),
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    } else if (text.isNotEmpty() && enabled) {
        // The isNotEmpty check is always true here, so enabled alone decides whether the text
        // appears.
        val style = MaterialTheme.typography.bodyLarge.copy(
            color = colors.textColor(),
            fontWeight = FontWeight.Normal,
        )
        Text(
            text = text,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
