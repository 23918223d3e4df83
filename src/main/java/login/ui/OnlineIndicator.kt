/*
 * Shows a live indicator with a logged-in user count and a lowercase users label. The count first
 * appears as static, locale-formatted text and switches to an animated rolling number after a 1.5
 * second delay. A zero count makes the whole row fully transparent while it still takes up layout
 * space.
 */
package login.ui

import app.ui.ActivityUtils
import app.ui.components.rollingNumber
import app.ui.theme.AppFontFamily
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import java.text.NumberFormat
import java.util.Locale

@Composable
fun showOnlineIndicator(
    loggedInUsers: Int,
    modifier: Modifier = Modifier
) {
    var isUserCountOnScreen = remember { mutableStateOf(true) }
    val isUserCountZero = loggedInUsers == 0

    // Keyed on whether the count is zero, so changes between non-zero counts don't restart the
    // timer, while going to zero and back does. Nothing in this code sets the flag back to true,
    // so once the count is rolling it stays rolling.
    LaunchedEffect(isUserCountZero) {
        // If UserCount != 0, switch from the static count
        // to the rolling number after 1500 millis.
        if (loggedInUsers != 0) {
            delay(1500)
            isUserCountOnScreen.value = false
        }
    }

    Row(
        modifier.alpha(
            if (isUserCountZero) 0f else 1f
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_live),
            contentDescription = "Login status",
        )
        Spacer(Modifier.width(6.dp))

        val style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = AppFontFamily.fontFamily
        )

        // Formats for the locale returned by ActivityUtils.getLocale, and the same formatter is
        // passed to rollingNumber so the static and rolling displays match.
        val localeNum = NumberFormat.getInstance(
            ActivityUtils.getLocale(
                LocalContext.current
            )
        )

        if (isUserCountOnScreen.value) {
            Text(
                text = localeNum.format(loggedInUsers).toString(),
                maxLines = 1,
                style = style
            )
        } else rollingNumber(
            count = loggedInUsers,
            textStyle = style,
            numberFormat = localeNum
        )

        // Lowercased with Locale.ROOT so the result doesn't depend on the device's default locale,
        // and prefixed with a space to separate it from the number.
        val usersText = stringResource(R.string.login_text_users).lowercase(Locale.ROOT)
        Text(
            text = " $usersText",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = style
        )
    }
}
