/*
 * Renders a red report-abuse text button that fills the row's height and takes a weighted share of
 * the row's width.
 */
package app.videochat.ui

import app.ui.components.ButtonVariant
import app.ui.components.AppTextButton
import app.ui.event.InputEvent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

@Composable
fun ReportAbuseButton(
    rowScope: RowScope, onClick: (InputEvent) -> Unit,
) {
    // Remembered on onClick, so the click wrapper is rebuilt only when the callback changes;
    // weight needs the RowScope, hence with(rowScope).
    AppTextButton(
        remember(onClick) { ActionDispatchLambda(onClick, 29) as () -> Unit },
        stringResource(R.string.rtc_report_abuse),
        textSize = 18.sp, variant = ButtonVariant.RED,
        modifier = with(rowScope) { Modifier.fillMaxHeight().weight(1f) },
    )
}
