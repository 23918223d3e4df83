package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CompositionLocals

val borderWidth = 2.dp

/**
 * Reading value inside a composable makes the caller recompose whenever this State changes.
 */
fun State<Boolean>.readFlag(): Boolean = value

/**
 * The number held by an animated State, as a Float; reading it inside a draw or layer block makes
 * that block rerun when the State changes.
 */
fun readFloat(state: State<*>): Float = (state.value as Number).toFloat()

// Picks the button style from the theme and the variant.
@Composable
fun AppButton(
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
    variant: ButtonVariant = ButtonVariant.BLUE,
    modifier: Modifier,
    elevation: Dp = 16.dp,
    duration: Long = 200L,
    selected: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    val theme = CompositionLocals.LocalThemeParams.current
    if (theme.isDarkMode) {
        // In dark mode every variant goes to one composable that receives the variant; the split
        // below is light-theme only.
        AppDarkButton(onClick, enabled, variant, elevation, duration, modifier, selected, null, content)
    } else {
        // Matches on declaration position, so reordering ButtonVariant entries changes which light
        // style each variant gets.
        when (variant.ordinal) {
            2 -> {
                SecondaryLightButton(enabled, elevation, onClick, duration, modifier, selected, content)
            }
            3 -> {
                VideoChatLightButton(enabled, elevation, onClick, duration, modifier, selected, content)
            }
            else -> {
                // The blue and red buttons have one style, drawn by AppDarkButton in both themes.
                AppDarkButton(onClick, enabled, variant, elevation, duration, modifier, selected, null, content)
            }
        }
    }
}

/**
 * modifier has no default, so every call site must pass one; text styling goes only to the
 * content.
 */
@Composable
fun AppTextButton(
    onClick: () -> Unit,
    text: String,
    textSize: TextUnit = 22.sp,
    @DrawableRes icon: Int? = null,
    maxLines: Int = 1,
    enabled: Boolean = true,
    loading: Boolean = false,
    duration: Long = 200,
    variant: ButtonVariant = ButtonVariant.BLUE,
    selected: Boolean = false,
    modifier: Modifier
) = AppButton(
    onClick = onClick,
    enabled = enabled,
    variant = variant,
    modifier = modifier,
    duration = duration,
    selected = selected
) {
    AppTextButtonContent(variant, loading, icon, textSize, text)
}
