/*
 * Draws the inside of a text button placed in a Box, showing exactly one centered element. It
 * shows a progress spinner while loading, otherwise the icon when one is given, otherwise the
 * label on a single semi-bold line. The label colour comes from the variant. For the two secondary
 * variants it also depends on the dark-mode flag read from a composition local.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.CompositionLocals
import app.ui.theme.AppFontFamily
import app.ui.theme.SurfaceColors

@Composable
fun BoxScope.AppTextButtonContent(
    variant: ButtonVariant,
    loading: Boolean,
    leftIcon: Int?,
    fontSize: TextUnit,
    text: String,
) {
    // BLUE and RED both resolve to primary. SECONDARY and VIDEO_CHAT_SECONDARY pick primary in
    // dark mode and muted otherwise. The colour is computed on every path, but only the text
    // branch uses it.
    val colors = when (variant) {
        ButtonVariant.BLUE -> SurfaceColors.primary
        ButtonVariant.RED -> SurfaceColors.primary
        ButtonVariant.SECONDARY -> if (CompositionLocals.localFirst.current.isDarkMode)
            SurfaceColors.primary else SurfaceColors.muted

        ButtonVariant.VIDEO_CHAT_SECONDARY -> if (CompositionLocals.localFirst.current.isDarkMode)
            SurfaceColors.primary else SurfaceColors.muted
    }

    // Loading takes precedence over the icon, and a non-null icon replaces the label entirely, so
    // text is never drawn alongside an icon.
    if (loading) {
        CircularProgress(modifier = Modifier.align(Alignment.Center))
    } else if (leftIcon != null) {
        // The null contentDescription means the icon has no accessibility label.
        Image(
            painter = painterResource(id = leftIcon),
            contentDescription = null,
            modifier = Modifier
                .align(
                    Alignment
                        .Center
                )
                .padding(8.dp)
        )
    } else {
        val style = TextStyle(
            color = colors,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.fontFamily
        )
        // Labels that are too long are cut to one line ending in an ellipsis, inside 8dp of
        // horizontal padding.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp),
            text = text,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
