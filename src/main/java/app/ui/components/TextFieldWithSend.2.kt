package app.ui.components

import android.os.Build
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.keyboard.rememberKeyboardState
import app.ui.CompositionLocals
import app.ui.theme.ColorSchemeFocused
import app.ui.theme.ThemeColors
import app.ui.theme.ColorPalette

val shape = RoundedCornerShape(16.dp)

val minHeight = 52.dp

@Composable
fun TextFieldWithSend(
    text: String,
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    canSend: Boolean = false,
    enabled: Boolean = true,
    focused: Boolean = false
){
    val isDarkMode = CompositionLocals.localFirst.current.isDarkMode

    val colorScheme =
        if (isDarkMode)
            ColorSchemeFocused.colors
        else
            ThemeColors.colors

    val measurer = rememberTextMeasurer()

    // Below API 30, react to the keyboard becoming fully hidden
    if (Build.VERSION.SDK_INT < 30) {
        val focusManager = LocalFocusManager.current
        val keyboardState = rememberKeyboardState(0.dp)
        // The effect is keyed on the boolean, so it restarts only when "fully hidden" flips; the
        // inner check clears focus on reaching 0 and does nothing when the keyboard starts to
        // show.
        LaunchedEffect(keyboardState.value.progress == 0f) {
            if (keyboardState.value.progress == 0f)
                focusManager.clearFocus()
        }
    }

    // Remembered so the same source is passed to the text field on every recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Disabled wins over focused, so a focused but disabled field still uses the disabled colours.
    val state =
        when {
            !enabled -> InputFieldState.DISABLED
            focused -> InputFieldState.FOCUSED
            else -> InputFieldState.DEFAULT
        }

    // Keying on isDarkMode builds a new transition when the theme flips, so colours switch
    // straight to the new scheme instead of animating from the old one.
    val transition = key(isDarkMode) {
        updateTransition(state, label = null)
    }

    val color by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.focused()
            InputFieldState.DISABLED -> colorScheme.disabled()
            else -> colorScheme.inactive()
        }
    }

    val containerColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.focused()
            InputFieldState.DISABLED -> colorScheme.containerDisabled()
            else -> colorScheme.container()
        }
    }

    // Fading alpha to 0 on the same colour, rather than switching to another colour, makes the
    // indicator fade out without a hue shift. The hint, send and send-icon colours use the same
    // approach.
    val focusIndicatorColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        if (state == InputFieldState.FOCUSED)
            colorScheme.focusIndicator()
        else
            colorScheme.focusIndicator().copy(alpha = 0f)
    }

    val hintColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED, InputFieldState.DISABLED -> colorScheme.hint().copy(alpha = 0f)
            else -> colorScheme.hint()
        }
    }

    val iconColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.iconFocused()
            InputFieldState.DISABLED -> colorScheme.iconDisabled()
            else -> colorScheme.icon()
        }
    }

    val sendColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.send()
            else -> colorScheme.send().copy(alpha = 0f)
        }
    }

    val sendIconColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.sendIcon()
            else -> colorScheme.sendIcon().copy(alpha = 0f)
        }
    }

    val border by transition.animateDp(
        label = "DpAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> 2.dp
            else -> 1.dp
        }
    }

    // Rebuilt whenever focus changes, with the cursor placed at the end of the text
    var outValue by remember(focused) { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }

    // Text changed by the caller is copied in with copy(), so the current selection and
    // composition survive; only the string is replaced.
    if (outValue.text != text) {
        outValue = outValue.copy(text = text)
    }

    // Once there is text and sending is allowed, the typed text is drawn transparent.
    val inputStyle = MaterialTheme.typography.bodyLarge.copy(
        color =
            if (text.isNotEmpty() && canSend)
                Color.Transparent
            else
                colorScheme.text(),
        fontWeight = FontWeight.Normal
    )


    // The full TextFieldValue is stored before the caller gets the plain text, so cursor and
    // selection are kept locally while the caller only ever sees the string.
    BasicTextField(
        value = outValue,
        onValueChange = {
            outValue = it
            onValueChange(it.text)
        },
        modifier = modifier
            .defaultMinSize(minHeight = minHeight),
        enabled = enabled,
        textStyle = inputStyle,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(
            onSend = {
                onSend()
            }
        ),
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(if (focused) ColorPalette.blue() else Color.Transparent),
        decorationBox = { innerTextField ->
            innerTextField()
        }
    )
}
