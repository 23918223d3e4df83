package app.settings.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.CustomSwitch

/**
 * Content of a settings row with a switch: the icon and the title over [backgroundColor] in
 * [contentColor], and the switch at the end showing [isChecked]. Flipping the switch calls
 * [onSwitchChange], the row's own click.
 */
@Composable
fun RowScope.LogoRecomposer(
    painter: Painter?,
    backgroundColor: Color,
    contentColor: Color,
    text: String,
    isChecked: Boolean,
    onSwitchChange: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsRowIcon(painter, contentColor)
        Text(
            text = text,
            style = settingsRowTitleStyle(contentColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        CustomSwitch(isChecked, { onSwitchChange() }, Modifier)
    }
}
