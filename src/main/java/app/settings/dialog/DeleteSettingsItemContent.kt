/*
 * Draws the inner content of the delete-account row: a trash-can icon, a 12dp gap, then the
 * localized delete label. One theme-dependent color tints both the icon and the text.
 */
package app.settings.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.ThemeParams
import app.ui.theme.AccentColors
import app.ui.theme.AppFontFamily
import app.ui.theme.ColorPalette

/** Row content of the delete settings item: an icon followed by its label, tinted by theme. */
@Composable
fun RowScope.DeleteSettingsItemContent(themeState: ThemeParams) {
    // Dark mode builds the color from ColorPalette.red's raw value converted to ULong, and light
    // mode uses the primary accent.
    val proto: Color
    if (themeState.isDarkMode) {
        proto = Color(ColorPalette.red.toULong())
    } else {
        proto = AccentColors.primary
    }

    // With contentDescription null, accessibility services treat the icon as decorative, and the
    // label beside it carries the meaning.
    Icon(
        painter = painterResource(R.drawable.ic_trash_can),
        contentDescription = null,
        tint = proto
    )

    Spacer(modifier = Modifier.width(12.dp))

    // Resolved during composition, so it follows the current locale.
    val text = stringResource(R.string.delete_account)
    Text(
        text = text,
        style = TextStyle(
            color = proto,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.fontFamily
        )
    )
}
