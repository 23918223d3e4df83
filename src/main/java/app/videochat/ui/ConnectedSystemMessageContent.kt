package app.videochat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.width
import com.model.uimodels.countryModel.CountryModel
import app.ui.components.IconImage
import app.ui.components.ButtonRippleUnderContent
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.RippleDefaults

class ConnectedSystemMessageContent(
    val country: CountryModel?,
    val highlighted: Boolean,
    val onClick: () -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // IntrinsicSize.Max sizes the column to its widest child. The fillMaxWidth button then
        // matches the text or country row width instead of stretching to the parent.
        Column(
            Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = 5.dp,
                )
                .width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // replace strips every period, not only a trailing one. The label is limited to a
            // single line.
            Text(
                text = stringResource(R.string.outgoing_long_press).replace(".", ""),
                maxLines = 1,
            )
            // With a null country the whole row is skipped, including its 4dp top and 12dp bottom
            // padding.
            country?.let {
                Row(
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                            bottom = 12.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Color.Unspecified leaves the icon's own colours untinted.
                    IconImage.icon(
                        resId = it.countryImageResId,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = stringResource(it.countryNameResId),
                        style = LocalTextStyle.current.copy(fontSize = 14.sp),
                    )
                }
            }

            // Zero contentPadding removes the button's default inner padding, so ContentRecomposer
            // fills the full 48dp-high area.
            ButtonRippleUnderContent(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = true,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (highlighted) {
                        // Highlighted uses the accent colour at 75% alpha. Otherwise the container
                        // is blue at 5% alpha, barely visible.
                        AppColors.accent.copy(alpha = 0.75f)
                    } else {
                        Color(ColorPalette.blue.toULong()).copy(alpha = 0.05f)
                    }
                ),
                ripple = RippleDefaults.rippleError,

                contentPadding = PaddingValues(0.dp),
                content = ContentRecomposer(
                    highlighted = highlighted
                )
            )
        }
    }
}

/**
 * The report button's label: the report text in white on the highlighted accent fill, in blue on
 * the faint blue fill otherwise, centred in the full width of the button.
 */
private fun ContentRecomposer(highlighted: Boolean): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.rtc_report_abuse),
        modifier = Modifier.weight(1f),
        color = if (highlighted) Color.White else Color(ColorPalette.blue.toULong()),
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
