/*
 * Lays out a light-background column with a "Light Mode" label and three full-width sample buttons
 * in accent, primary and secondary variants, then a chat-variant button over a cropped background
 * image. Spacing, text size and height come from shared package values, and all four buttons read
 * the caller's enabled state, so flipping it enables or disables them together. Every click
 * handler is empty and no button is selected, so tapping changes nothing here.
 */
package app.settings.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant as ButtonColor
import app.ui.theme.AppColors

/**
 * Emits a Column and a Box as siblings with no wrapper, so the caller's layout decides how they
 * stack.
 */
@Composable
internal fun ThemeButtonsContent(
    enabledState: MutableState<Boolean>
) {
    val spacing = buttonSpacing
    // Qualified so the initializer names the package-level value rather than the local being
    // declared.
    val textSize = app.settings.dialog.textSize
    val height = buttonHeight

    Column(
        modifier = Modifier.background(AppColors.lightBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacers before, between and after the items give equal gaps of the shared spacing.
        Spacer(Modifier.height(spacing))
        Text(
            text = "Light Mode",
            modifier = Modifier.padding(horizontal = spacing),
            color = Color.Black
        )
        Spacer(Modifier.height(spacing))
        AppTextButton(
            onClick = {},
            icon = null,
            text = "Accent",
            textSize = textSize,
            enabled = enabledState.value,
            selected = false,
            variant = ButtonColor.RED,
            modifier = Modifier.padding(horizontal = spacing).fillMaxWidth().height(height)
        )
        Spacer(Modifier.height(spacing))
        AppTextButton(
            onClick = {},
            icon = null,
            text = "Primary",
            textSize = textSize,
            enabled = enabledState.value,
            selected = false,
            variant = ButtonColor.BLUE,
            modifier = Modifier.padding(horizontal = spacing).fillMaxWidth().height(height)
        )
        Spacer(Modifier.height(spacing))
        AppTextButton(
            onClick = {},
            icon = null,
            text = "Secondary",
            textSize = textSize,
            enabled = enabledState.value,
            selected = false,
            variant = ButtonColor.SECONDARY,
            modifier = Modifier.padding(horizontal = spacing).fillMaxWidth().height(height)
        )
        Spacer(Modifier.height(spacing))
    }
    // The box takes the larger child's size, the image, and draws the button on top of it.
    Box(contentAlignment = Alignment.Center) {
        // With a 48dp button the image is 80dp tall, leaving 16dp of image above and below the
        // centered button.
        Image(
            painter = painterResource(R.drawable.light_mode_to_chat),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(height + 32.dp),
            contentScale = ContentScale.Crop
        )

        // Same horizontal padding as the column buttons so their edges line up.
        AppTextButton(
            onClick = {},
            icon = null,
            text = "Secondary in chat",
            textSize = textSize,
            enabled = enabledState.value,
            selected = false,
            variant = ButtonColor.VIDEO_CHAT_SECONDARY,
            modifier = Modifier.padding(horizontal = spacing).fillMaxWidth().height(height)
        )
    }
}
