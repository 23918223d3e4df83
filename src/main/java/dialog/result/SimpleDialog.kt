/*
 * Renders a simple dialog with a title and one or two text buttons over an animated overlay.
 * SimpleDialog holds a visibility flag and a remembered dismiss action, passes them to
 * AnimatedOverlayBox, and draws the body through a remembered SimpleDialogOverlayLambda built from
 * the params, the flag and the navigator. SimpleDialogContent lays out the card and forwards
 * clicks to its callbacks, and DialogButton picks its colors from the variant and dark mode.
 */
package dialog.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.ResultBackNavigator
import app.ui.LocalColorMode
import app.ui.noRippleClickable
import app.ui.animation.AnimatedOverlayBox
import app.ui.animation.rememberDismissActionCallback
import app.ui.theme.AccentColors
import app.ui.theme.AppFontFamily
import app.ui.theme.ColorPalette
import app.ui.theme.GradientBrushes
import app.ui.theme.RippleDefaults as RippleConfigurations
import app.ui.theme.SurfaceColors
import com.selrario.core.ui.components.dialog.SimpleDialogDestination

/**
 * Draws one text button whose ripple and label color depend on the variant and on dark mode;
 * padding defaults to none, so callers that want room around the label must pass it.
 */
@Composable
fun DialogButton(
    text: String,
    variant: ButtonVariant,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Reading the CompositionLocal here makes a color-mode change recompose the button with the
    // other set of colors.
    val isDark = LocalColorMode.current.isDarkMode
    val rippleConfiguration = when (variant) {
        ButtonVariant.SECONDARY -> if (isDark) RippleConfigurations.ripplePrimary else RippleConfigurations.rippleTertiary
        ButtonVariant.RED -> RippleConfigurations.rippleError
    }
    val textColor = when (variant) {
        ButtonVariant.SECONDARY -> if (isDark) SurfaceColors.onDarkSurface else SurfaceColors.onLightSurface
        // This when has only these two branches and no else, so ButtonVariant has exactly two
        // entries. In dark mode the red palette value is converted to a ULong and used as
        // Compose's packed color value.
        ButtonVariant.RED -> if (isDark) Color(ColorPalette.red.toULong()) else AccentColors.primary
    }
    // The ripple configuration applies only inside this subtree, so other buttons keep their own
    // ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        // Every dialog button gets the same 8 dp corner radius; the label is drawn in textColor.
        TextButton(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(8.dp), contentPadding = padding) {
            Text(
                text = text,
                style = TextStyle(color = textColor, fontSize = 14.sp, fontFamily = AppFontFamily.fontFamily)
            )
        }
    }
}
@Composable
fun SimpleDialog(
    params: SimpleDialogDestination,
    navigator: ResultBackNavigator,
) {
    // Cleared by either button (DialogCloseHandler), which also hands the answer back.
    val visibleState = remember { mutableStateOf(true) }

    val onDismissAction = rememberDismissActionCallback()

    // A tap outside or a back press closes the dialog without an answer. It is remembered per
    // navigator and params, so the overlay receives the same instance across recompositions
    // until either changes.
    val dismissAction = remember(navigator, params) {
        DismissDialogAction(navigator, params, 0)
    }

    AnimatedOverlayBox(
        onDismiss = { dismissAction.invoke() },
        isDismissible = params.dismissOnClickOutside,
        dismissOnBackPress = params.dismissOnBackPress,
        dismissState = onDismissAction
    ) {
        // visibleState keeps its identity because it comes from remember, so in practice the
        // lambda is rebuilt only when params or navigator change; it is then called with the
        // overlay's scope as receiver.
        val content = remember(params, visibleState, navigator) {
            SimpleDialogOverlayLambda(params, visibleState, navigator)
        }
        content(this)
    }
}

@Composable
fun BoxScope.SimpleDialogContent(
    params: SimpleDialogDestination,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit
) {
    val isDark = LocalColorMode.current.isDarkMode
    val brush = if (isDark) GradientBrushes.secondaryGradient else GradientBrushes.tertiaryGradient

    // Modifier order matters: the 16 dp padding sits outside the gradient, the width is bounded
    // next, and the 24 dp padding sits inside it. At the 280 dp minimum the title and buttons get
    // 280 − 48 = 232 dp, and at most 320 − 48 = 272 dp.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(16.dp)
            .wrapContentSize() // WrapContent ensures height adapts to content
            .widthIn(min = 280.dp, max = 320.dp) // This sets the min/max WIDTH
            .background(
                brush = brush,
                shape = RoundedCornerShape(24.dp)
            )
            .padding(24.dp)
            // Clicks on the dialog surface are consumed here
            .noRippleClickable {
            }) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = params.title,
            style = TextStyle(
                color = if (isDark) SurfaceColors.onDarkSurface else SurfaceColors.onLightSurface,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                fontFamily = AppFontFamily.fontFamily
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.align(Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The let block ends in a Spacer call, which returns Unit, so the run branch runs only
            // when negativeButtonText is null. With a negative button, both buttons take weight 1f
            // and split the row around the 4 dp gap.
            params.negativeButtonText?.let { text ->
                DialogButton(
                    text,
                    ButtonVariant.SECONDARY,
                    onClick = negativeCallback,
                    modifier = Modifier
                        .height(32.dp)
                        .weight(1f)
                )
                Spacer(Modifier.width(4.dp))
            } ?: run {
                // With no negative button, this weighted spacer takes the leftover width and
                // pushes the single positive button to the row's end.
                Spacer(Modifier.weight(1f))
            }

            val buttonColorIndex = params.positiveButtonColorIndex
            // An index outside the entries, such as -1 or 2, falls back to RED instead of
            // throwing.
            val button = ButtonVariant.entries.getOrNull(buttonColorIndex) ?: ButtonVariant.RED

            // A single button is sized to its text, so it gets 24 dp of horizontal padding; when
            // paired, weight stretches it and it needs none.
            DialogButton(
                text = params.positiveButtonText,
                variant = button,
                padding = if (params.negativeButtonText == null) PaddingValues(
                    horizontal = 24.dp,
                    vertical = 0.dp
                ) else PaddingValues(0.dp),
                onClick = positiveCallback,
                modifier = Modifier
                    .height(32.dp)
                    .then(if (params.negativeButtonText == null) Modifier else Modifier.weight(1f))
            )
        }
    }
}
