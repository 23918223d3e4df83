/*
 * Builds a fixed-height top bar with a centred single-line title and optional back and action icon
 * buttons pinned to the start and end. The dark-mode flag from the composition local selects the
 * button background palette, the icon tint and the title colour together.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.CompositionLocals
import app.ui.theme.AppFontFamily
import app.ui.theme.SurfaceColors
import app.ui.theme.ToolbarColors

/**
 * Used for both the bar height and each button's square size, so the buttons fill the bar
 * vertically.
 */
val ToolbarHeight = 48.dp

@Composable
fun Toolbar(
    text: String,
    showBack: Boolean,
    showAction: Boolean,
    onBack: (() -> Unit)?,
    onAction: (() -> Unit)?,
    modifier: Modifier
) {
    val isDarkTheme = CompositionLocals.localFirst.current.isDarkMode
    val toolbarColors = if (isDarkTheme) ToolbarColors.dark else ToolbarColors.light

    Box(
        modifier = modifier.height(ToolbarHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // A button shows only when its flag is true and its callback is non-null; a null callback
        // hides it even when the flag is set.
        if (showBack && onBack != null) {
            ActionButton(
                onClick = onBack,
                iconRes = R.drawable.ic_arrow_back_ios_new,
                backgroundColor = toolbarColors,
                tint = if (isDarkTheme) Color.White else Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(ToolbarHeight)
            )
        }
        if (showAction && onAction != null) {
            ActionButton(
                onClick = onAction,
                iconRes = R.drawable.ic_settings_tilt,
                backgroundColor = toolbarColors,
                tint = if (isDarkTheme) Color.White else Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(ToolbarHeight)
            )
        }
        // The 44dp side padding applies whether or not buttons are shown. Auto-size tries 24sp and
        // then 20sp, since steps of 4 between those limits give only those two sizes. A title that
        // still does not fit at 20sp is cut with an ellipsis.
        BasicText(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 44.dp),
            style = TextStyle(
                color = if (isDarkTheme) SurfaceColors.textOnDark else SurfaceColors.textOnLight,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.fontFamily
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 20.sp,
                maxFontSize = 24.sp,
                stepSize = 4.sp
            )
        )
    }
}
