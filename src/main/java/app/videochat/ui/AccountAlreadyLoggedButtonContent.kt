/*
 * Draws the logout text button. The caller supplies its bottom padding and height. A tap is passed
 * to ActionDispatchLambda, built from actionListener and the fixed code 12 and cast to a
 * no-argument click handler.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppTextButton
import app.ui.event.InputEvent

@Composable
fun AccountAlreadyLoggedButtonContent(
    supportButtonPaddingBottom: Dp,
    standardButtonHeight: Dp,
    actionListener: (InputEvent) -> Unit
) {
    // widthIn comes before fillMaxWidth, so the fill is capped. On a wide screen the button stops
    // at 460 dp instead of spanning the row, and it never gets narrower than 52 dp.
    AppTextButton(
        text = stringResource(R.string.logout),
        textSize = 18.sp,
        onClick = ActionDispatchLambda(actionListener, 12) as () -> Unit,
        modifier = Modifier
            .padding(bottom = supportButtonPaddingBottom)
            .height(standardButtonHeight)
            .widthIn(min = 52.dp, max = 460.dp)
            .fillMaxWidth()
    )
}
