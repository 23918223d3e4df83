/*
 * Draws a one-line status row from LocalVideoState: a camera icon, an optional rolling participant
 * count, and a status label. When isInCall is set, the icon switches to the dotted variant, the
 * count is hidden and the label shows the connected text. Otherwise participantCount picks both
 * the count and the label.
 */
package app.videochat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.rollingNumber
import app.ui.event.LocalVideoState
import app.ui.theme.AppFontFamily

@Composable
fun OnlineIndicator(
    state: LocalVideoState,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                if (state.isInCall) {
                    R.drawable.icon_videocam_dot
                } else {
                    R.drawable.icon_videocam
                }
            ),
            contentDescription = "Login status"
        )
        Spacer(Modifier.width(6.dp))
        // The number appears only outside a call and only above zero. A negative count shows no
        // number and still falls through to the people label below.
        if (state.participantCount > 0 && !state.isInCall) {
            rollingNumber(
                state.participantCount,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily.fontFamily
                )
            )
        }

        // Examples: in a call with 5 participants, the row shows the connected label and no
        // number. Out of a call with 0, it shows the online label. Out of a call with 5, it shows
        // the rolling 5 followed by the lowercased people text.
        val statusText = if (state.isInCall) {
            stringResource(R.string.connected)
        } else if (state.participantCount == 0 && !state.isInCall) {
            // The final branch starts with a space so the label does not touch the rolling number
            // drawn just before it.
            stringResource(R.string.online)
        } else {
            " " + stringResource(R.string.people).lowercase()
        }

        // With one line and an ellipsis, a long translated label gets clipped instead of wrapping
        // and making the row taller.
        Text(
            text = statusText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFontFamily.fontFamily,
                fontWeight = FontWeight.Normal
            )
        )
    }
}
