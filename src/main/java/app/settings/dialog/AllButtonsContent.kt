/*
 * Renders a settings-dialog panel that shows every AppTextButton variant, with one switch that
 * turns all of them on or off together. The caller owns the MutableState that is passed in. The
 * switch writes to it, and every button reads it, so flipping the switch recomposes all buttons in
 * their enabled or disabled look at once. Every onClick is empty, so the buttons only show how
 * they look. Spacers of buttonSpacing separate the rows of a single top-aligned column.
 */
package app.settings.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.components.CustomSwitch
import app.ui.theme.AppColors

/**
 * Reading allEnabled.value during composition lets Compose track it and redraw this content
 * whenever the switch or the caller changes the value.
 */
@Composable
fun AllButtonsContent(allEnabled: MutableState<Boolean>) {
    Column(
        modifier = Modifier.background(AppColors.dialogBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(buttonSpacing))
        // SpaceBetween pushes the label to the left edge and the switch to the right edge, and
        // both are centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = buttonSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Enbale all buttons", color = Color.White)
            // The switch shows and sets the same shared state, so there is no local copy that
            // could fall out of step with allEnabled.
            CustomSwitch(
                checked = allEnabled.value,
                onChanged = { allEnabled.value = it },
                modifier = Modifier
            )
        }
        Spacer(modifier = Modifier.height(buttonSpacing))
        Text(
            text = "Dark Mode",
            modifier = Modifier.padding(horizontal = buttonSpacing),
            color = Color.White
        )
        Spacer(modifier = Modifier.height(buttonSpacing))
        // Padding is applied after background, so the panel colour also covers the padded margin
        // around the two buttons.
        Row(
            modifier = Modifier.fillMaxWidth().background(AppColors.panelBackground).padding(buttonSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both buttons splits the space left after the fixed spacer equally
            // between them. For example, a 300dp inner width with a 16dp spacer gives each button
            // 142dp.
            AppTextButton(
                text = stringResource(R.string.login),
                enabled = allEnabled.value,
                onClick = {},
                modifier = Modifier.weight(1f).height(65.dp),
                variant = ButtonVariant.RED
            )

            Spacer(modifier = Modifier.width(buttonSpacing))

            AppTextButton(
                text = stringResource(R.string.authorize),
                enabled = allEnabled.value,
                onClick = {},
                modifier = Modifier.weight(1f).height(65.dp),
                variant = ButtonVariant.BLUE
            )
        }
        Spacer(modifier = Modifier.height(buttonSpacing))
        // Padding comes before fillMaxWidth, so the button fills the width minus a buttonSpacing
        // inset on each side.
        AppTextButton(
            text = "Accent",
            textSize = textSize,
            enabled = allEnabled.value,
            onClick = {},
            modifier = Modifier.padding(horizontal = buttonSpacing).fillMaxWidth().height(buttonHeight),
            variant = ButtonVariant.RED
        )

        Spacer(modifier = Modifier.height(buttonSpacing))

        AppTextButton(
            text = "Primary",
            textSize = textSize,
            enabled = allEnabled.value,
            onClick = {},
            modifier = Modifier.padding(horizontal = buttonSpacing).fillMaxWidth().height(buttonHeight),
            variant = ButtonVariant.BLUE
        )

        Spacer(modifier = Modifier.height(buttonSpacing))

        AppTextButton(
            text = "Secondary",
            textSize = textSize,
            enabled = allEnabled.value,
            onClick = {},
            modifier = Modifier.padding(horizontal = buttonSpacing).fillMaxWidth().height(buttonHeight),
            variant = ButtonVariant.SECONDARY
        )

        Spacer(modifier = Modifier.height(buttonSpacing))

        // Box draws its children in order, so the image is painted first and the button lies on
        // top of it, with both centred.
        Box(contentAlignment = Alignment.Center) {
            // The image is 32dp taller than the button, so centring leaves 16dp of picture visible
            // above and below it. Crop scales the image to fill that area and clips the overflow.
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.meet_img),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(32.dp + buttonHeight),
                contentScale = ContentScale.Crop
            )
            AppTextButton(
                text = "Secondary in chat",
                textSize = textSize,
                enabled = allEnabled.value,
                onClick = {},
                modifier = Modifier.padding(horizontal = buttonSpacing).fillMaxWidth().height(buttonHeight),
                variant = ButtonVariant.VIDEO_CHAT_SECONDARY
            )
        }
    }
}
