package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.FieldColors

/**
 * Used as a text field decoration box: it receives the inner text field and wraps it with the
 * shadow, border, backgrounds and trailing action.
 */
class TextFieldWithSend(
    val enabled: Boolean,
    val focusedState: State<Color>,
    val hoveredState: State<Color>,
    val pressedState: State<Color>,
    val errorState: State<Color>,
    val inputState: FieldState,
    val sendEnabledState: State<Boolean>,
    val cursorState: State<Color>,
    val shadowColor: State<Color>,
    val backgroundColor: State<Color>,
    val text: String,
    val textColors: FieldColors,
    val sendAction: () -> Unit,
    val singleLine: Boolean,
    val textMeasurer: TextMeasurer
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        val modifier =
            Modifier.dropShadow(
                shape = Shapes.shape,
                shadow = Shadow(
                    radius = 4.dp,
                    color = shadowColor.value,
                    spread = (if (enabled) -2 else -4).dp,
                    offset = DpOffset(0.dp, 4.dp)
                )
            )
        // Keyed on the State holders themselves, not their values, so a value change does not
        // rebuild the draw block; only passing a different holder does.
        val drawBlock = remember(
            focusedState,
            hoveredState,
            pressedState,
            errorState,
            inputState,
            sendEnabledState,
            cursorState
        ) {
            FieldBorderDraw(
                inputState,
                focusedState,
                hoveredState,
                pressedState,
                errorState,
                sendEnabledState,
                cursorState,
                1
            )
        }
        // The backgrounds come after drawWithContent, so they are part of the content the draw
        // block wraps. When enabled, the surface colour is laid under backgroundColor, so a
        // translucent backgroundColor tints the surface.
        val chainedModifier =
            modifier.drawWithContent(drawBlock)
                .then(if (enabled) Modifier.background(AppColors.surface, Shapes.shape) else Modifier)
                .background(backgroundColor.value, Shapes.shape)

        Row(
            modifier = chainedModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val padding = Modifier.weight(1.0f)
                .padding(start = 16.dp, top = 14.dp, end = 8.dp, bottom = 14.dp)

            BoxWithConstraints(
                modifier = padding,
                content = InnerFieldContent(
                    innerTextField,
                    text,
                    textColors,
                    singleLine,
                    textMeasurer
                )
            )

            // The send button appears only once the text is non-empty. While it is empty, a static
            // image with no click handler takes its place.
            if (text.length == 0) {
                Image(
                    R.drawable.ic_switch_accounts,
                    Modifier.padding(4.dp).size(44.dp),
                    null,
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(textColors.icon())
                )
            } else {
                // Bottom alignment overrides the Row's centring, so the button stays beside the
                // last line as a multi-line field grows taller.
                AppButton(
                    onClick = sendAction,
                    modifier = Modifier.padding(4.dp)
                        .size(44.dp)
                        .align(Alignment.Bottom),
                    cornerRadius = 12.dp,
                    icon = TextFieldIcons.send
                )
            }
        }
    }
}
