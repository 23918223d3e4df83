/*
 * Provides a message text field with a send action, a decoration-box class for such a field, and
 * the per-theme colour sets. TextFieldWithSend turns enabled and focused into one InputFieldState
 * and drives a single transition from it. Off that transition it animates the border, fill, focus
 * indicator, hint, icon and send colours, and the border width. It keeps its own TextFieldValue so
 * cursor and selection are held locally while the caller deals only in String. The
 * TextFieldWithSend class wraps an inner text field in shadow, a drawn layer and backgrounds. It
 * places either an icon or a send button after it, depending on whether the text is empty.
 */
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColors
import app.ui.theme.AppColors
import app.ui.theme.FieldColors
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import app.keyboard.rememberKeyboardState
import app.ui.CompositionLocals
import app.ui.theme.ColorPalette
import app.ui.theme.SurfaceColors
import app.ui.theme.ToolbarColors
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.R

/**
 * Shared 16.dp corner shape used by the decoration's shadow and both of its backgrounds.
 */
val shape = RoundedCornerShape(16.dp)

/**
 * Lower bound on the field's height; defaultMinSize lets multi-line text grow past it.
 */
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
    // Chooses between the two InputFieldColors schemes below.
    val isDarkMode = CompositionLocals.localFirst.current.isDarkMode

    val colorScheme =
        if (isDarkMode)
            InputFieldColors.dark
        else
            InputFieldColors.light

    val measurer = rememberTextMeasurer()

    // Below API 30, react to the keyboard becoming fully hidden
    if (Build.VERSION.SDK_INT < 30) {
        val focusManager = LocalFocusManager.current
        val keyboardState = rememberKeyboardState(0f)
        // Keyed on whether progress is exactly zero, the effect restarts only when the keyboard
        // crosses into or out of the fully hidden state.
        LaunchedEffect(keyboardState.value.progress == 0f) {
            // The check is repeated because the effect also restarts when the keyboard begins to
            // show; focus is cleared only on the hidden side.
            if (keyboardState.value.progress == 0f)
                focusManager.clearFocus()
        }
    }

    // Remembered, so the same source survives recomposition and keeps tracking the field's
    // interactions.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Disabled outranks focused: a field passed focused = true while disabled still shows
    // DISABLED.
    val state =
        when {
            !enabled -> InputFieldState.DISABLED
            focused -> InputFieldState.FOCUSED
            else -> InputFieldState.DEFAULT
        }

    // Keying on isDarkMode builds a fresh transition when the theme changes. The values then start
    // at the new scheme's colours instead of animating from the old ones.
    val transition = key(isDarkMode) {
        updateTransition(state, label = null)
    }

    // Border colour: the focused colour, the disabled colour, or the inactive outline for DEFAULT.
    val color by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.focused()
            InputFieldState.DISABLED -> colorScheme.disabled()
            else -> colorScheme.inactive()
        }
    }

    // Fill colour; a focused field is filled with the same colour as its focused border.
    val containerColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        when (state) {
            InputFieldState.FOCUSED -> colorScheme.focused()
            InputFieldState.DISABLED -> colorScheme.containerDisabled()
            else -> colorScheme.container()
        }
    }

    // Only the alpha goes to 0 when not focused, so the indicator fades out in its own hue instead
    // of passing through another colour.
    val focusIndicatorColor by transition.animateColor(
        label = "ColorAnimation",
    ) { state ->
        if (state == InputFieldState.FOCUSED)
            colorScheme.focusIndicator()
        else
            colorScheme.focusIndicator().copy(alpha = 0f)
    }

    // The hint shows only in DEFAULT; it fades to transparent both on focus and when disabled.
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

    // The send button colour is opaque only while focused and fades to transparent in every other
    // state; the send icon below follows the same rule.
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

    // Border width grows from 1.dp to 2.dp on focus and shrinks back otherwise.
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

    // Takes in text changed by the caller, for example a clear after sending. Only the text is
    // replaced, so the held selection and composition are kept.
    if (outValue.text != text) {
        outValue = outValue.copy(text = text)
    }

    // The typed text is drawn in the scheme's text colour.
    val inputStyle = MaterialTheme.typography.bodyLarge.copy(
        color = colorScheme.text(),
        fontWeight = FontWeight.Normal
    )


    // Each edit is stored in the local value first, so selection survives, and then only the plain
    // text goes to the caller. The IME send key calls onSend, and autocorrect is off. The cursor
    // is the brand blue only while focused is true and transparent otherwise.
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
        cursorBrush = SolidColor(if (focused) Color(ColorPalette.blue.toULong()) else Color.Transparent),
        decorationBox = { innerTextField ->
            innerTextField()
        }
    )
}

/**
 * Decoration box for the message field. It receives the inner text field and draws around it a
 * shadow, a drawn layer and backgrounds, followed by a trailing icon or send button. The animated
 * values arrive as State objects and are read during this composition, so changes to them
 * recompose it.
 */
class TextFieldWithSend(
    val enabled: Boolean,
    val focusedState: State<Color>,
    val hoveredState: State<Dp>,
    val pressedState: State<Color>,
    val errorState: State<Color>,
    val inputState: FieldState,
    val sendEnabledState: State<Color>,
    val cursorState: State<Color>,
    val shadowColor: State<Color>,
    val backgroundColor: State<Color>,
    val text: String,
    val textColors: FieldColors,
    val sendAction: () -> Unit,
    val singleLine: Boolean,
    val textMeasurer: TextMeasurer
) : @Composable (@Composable () -> Unit) -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = (composable as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, composer as androidx.compose.runtime.Composer, changed as Int)
    private val composable: @Composable (@Composable () -> Unit) -> Unit = { invoke(it) }

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // A negative spread pulls the shadow in under the shape: 2.dp when enabled, 4.dp when
        // disabled. It is offset 4.dp down and coloured by shadowColor.
        val modifier =
            Modifier.dropShadow(
                shape = shape,
                shadow = Shadow(
                    radius = 4.dp,
                    color = shadowColor.value,
                    spread = (if (enabled) -2 else -4).dp,
                    offset = DpOffset(0.dp, 4.dp)
                )
            )
        // Keyed on the State objects and the input state rather than on their current values. The
        // draw block is rebuilt only when a different State or input state is passed, not on every
        // value change.
        val drawBlock = remember(
            focusedState,
            hoveredState,
            pressedState,
            errorState,
            inputState,
            sendEnabledState,
            cursorState
        ) {
            FieldDecorationDrawLambda(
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
        // Chained in this order: the draw layer, then the surface background (only when enabled),
        // then the animated background colour. Both backgrounds use the shared 16.dp shape.
        val chainedModifier =
            modifier.drawWithContent(drawBlock)
                .then(if (enabled) Modifier.background(AppColors.surface, shape) else Modifier)
                .background(backgroundColor.value, shape)

        Row(
            modifier = chainedModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text area all the width left by the 52.dp trailing element, which
            // is 44.dp plus 4.dp padding on each side.
            val padding = Modifier.weight(1.0f)
                .padding(start = 16.dp, top = 14.dp, end = 8.dp, bottom = 14.dp)

            BoxWithConstraints(
                modifier = padding,
                content = { TextFieldHintContent(
                    innerTextField,
                    text,
                    textColors,
                    singleLine,
                    textMeasurer
                ) }
            )

            // Empty text shows a tinted, non-clickable icon. Once there is at least one character,
            // the send button appears instead, aligned to the bottom so it stays level with the
            // last line as the field grows.
            if (text.length == 0) {
                Image(
                    painterResource(R.drawable.ic_switch_accounts),
                    null,
                    Modifier.padding(4.dp).size(44.dp),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(textColors.iconColor())
                )
            } else {
                AppButton(
                    onClick = sendAction,
                    modifier = Modifier.padding(4.dp)
                        .size(44.dp)
                        .align(Alignment.Bottom),
                    content = {
                        Icon(TextFieldIcons.send, null, Modifier.align(Alignment.Center))
                    }
                )
            }
        }
    }
}

/**
 * The message field's colours in one theme, by role: the border at rest, focused and disabled
 * (the focused colour also fills a focused field), the fill at rest and disabled, the focus
 * indicator, the hint, the icons at rest, focused and disabled, the send button and its icon,
 * and the typed text.
 */
class InputFieldColors(
    private val inactive: Color,
    private val focused: Color,
    private val disabled: Color,
    private val container: Color,
    private val containerDisabled: Color,
    private val focusIndicator: Color,
    private val hint: Color,
    private val icon: Color,
    private val iconFocused: Color,
    private val iconDisabled: Color,
    private val send: Color,
    private val sendIcon: Color,
    private val text: Color,
) {
    /**
     * Read-only access to the scheme's colours; the constructor values are private and never
     * change.
     */
    fun inactive() = inactive
    fun focused() = focused
    fun disabled() = disabled
    fun container() = container
    fun containerDisabled() = containerDisabled
    fun focusIndicator() = focusIndicator
    fun hint() = hint
    fun icon() = icon
    fun iconFocused() = iconFocused
    fun iconDisabled() = iconDisabled
    fun send() = send
    fun sendIcon() = sendIcon
    fun text() = text

    /**
     * Two fixed schemes, chosen by isDarkMode in TextFieldWithSend. Both use the same blue for
     * focus, focused icons and send, a 20% blue focus indicator, a white send icon, and half alpha
     * on the disabled border.
     */
    companion object {
        /**
         * The palette's blue converted once and shared by both schemes.
         */
        private val blue = Color(ColorPalette.blue.toULong())

        /**
         * Light theme: a pale blue-grey outline on white, the brand blue when focused, deep navy
         * text.
         */
        val light = InputFieldColors(
            inactive = Color(SurfaceColors.outline.toULong()),
            focused = blue,
            disabled = Color(SurfaceColors.outline.toULong()).copy(alpha = 0.5f),
            container = Color.White,
            containerDisabled = AppColors.surface,
            focusIndicator = blue.copy(alpha = 0.2f),
            hint = AccentColors.bodyOnLight,
            icon = AccentColors.bodyOnLight,
            iconFocused = blue,
            iconDisabled = AccentColors.bodyOnLight.copy(alpha = 0.5f),
            send = blue,
            sendIcon = Color.White,
            text = AppColors.titleLight,
        )

        /**
         * Dark theme: a navy outline on the raised navy surface, the brand blue when focused,
         * near-white text.
         */
        val dark = InputFieldColors(
            inactive = Color(SurfaceColors.outlineDark.toULong()),
            focused = blue,
            disabled = Color(SurfaceColors.outlineDark.toULong()).copy(alpha = 0.5f),
            container = Color(AppColors.primaryDark.toULong()),
            containerDisabled = Color(ToolbarColors.surfaceDark.toULong()),
            focusIndicator = blue.copy(alpha = 0.2f),
            hint = AppColors.textOnDark.copy(alpha = 0.5f),
            icon = AppColors.textOnDark.copy(alpha = 0.6f),
            iconFocused = blue,
            iconDisabled = AppColors.textOnDark.copy(alpha = 0.3f),
            send = blue,
            sendIcon = Color.White,
            text = AppColors.textOnDark,
        )
    }
}
