package app.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.CompositionLocals
import app.ui.theme.AccentColors
import app.ui.theme.AppColors
import app.ui.theme.SurfaceColors

/**
 * The app's labelled text field, as the complete-profile e-mail step uses it: [label] above, the
 * value in the rounded box that TextFieldDecorator draws, and [hint] inside the box while the
 * value is empty. The keyboard shows a Done action, which calls [onValueDoneClick];
 * [focusRequester] lets the caller focus the field. A [readOnly] field takes the disabled look.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    onValueDoneClick: () -> Unit,
    label: String,
    hint: String?,
    modifier: Modifier,
    maxLines: Int,
    singleLine: Boolean,
    readOnly: Boolean,
    focusRequester: FocusRequester,
) {
    val isDarkMode = CompositionLocals.localFirst.current.isDarkMode
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // The disabled look wins over focus, so a focused read-only field still looks disabled.
    val fieldState = when {
        readOnly -> FieldState.DISABLED
        focused -> FieldState.FOCUSED
        else -> FieldState.DEFAULT
    }
    val transition = updateTransition(fieldState, label = null)
    // The outer ring fades in on the brand glow while the field has focus.
    val ringColor = transition.animateColor(label = "ColorAnimation") { state ->
        if (state == FieldState.FOCUSED) AccentColors.shadow else AccentColors.shadow.copy(alpha = 0f)
    }
    // A focused field gets a 2 dp brand-gradient border, otherwise a 1 dp outline.
    val borderWidth = transition.animateDp(label = "DpAnimation") { state ->
        if (state == FieldState.FOCUSED) 2.dp else 1.dp
    }
    val outline = Color(SurfaceColors.outline.toULong())
    val borderStart = transition.animateColor(label = "ColorAnimation") { state ->
        if (state == FieldState.FOCUSED) AccentColors.gradientTop else outline
    }
    val borderEnd = transition.animateColor(label = "ColorAnimation") { state ->
        if (state == FieldState.FOCUSED) AccentColors.gradientBottom else outline
    }
    val background = if (isDarkMode) AppColors.leftBubbleDark else Color.White
    val textColor = if (isDarkMode) SurfaceColors.textOnDark else SurfaceColors.textOnLight
    val backgroundState = rememberUpdatedState(background)
    val shadowState = rememberUpdatedState(Color.Black.copy(alpha = if (isDarkMode) 0.3f else 0.1f))
    // The disabled layer dims the field with half of its own background and a plain outline.
    val disabledFillState = rememberUpdatedState(background.copy(alpha = 0.5f))
    val disabledBorderState = rememberUpdatedState(outline)

    Column(modifier = modifier) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium.copy(color = textColor),
        )
        Spacer(Modifier.height(8.dp))
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onValueDoneClick() }),
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AccentColors.active),
            decorationBox = { innerTextField ->
                TextFieldDecorator(
                    focused,
                    ringColor,
                    borderWidth,
                    borderStart,
                    borderEnd,
                    fieldState,
                    disabledFillState,
                    disabledBorderState,
                    shadowState,
                    backgroundState,
                ).invoke {
                    Box {
                        if (value.isEmpty() && hint != null) {
                            Text(
                                text = hint,
                                style = MaterialTheme.typography.bodyLarge.copy(color = textColor.copy(alpha = 0.5f)),
                                maxLines = 1,
                            )
                        }
                        innerTextField()
                    }
                }
            },
        )
    }
}
