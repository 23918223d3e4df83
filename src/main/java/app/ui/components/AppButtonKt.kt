package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.CompositionLocals
import kotlin.jvm.functions.Function0 as Callback2

private val borderWidth = 2.dp

// Picks the button style from the theme and the variant.
@Composable
fun AppButton(
    onClick: Callback2<Unit>,
    enabled: Boolean = true,
    variant: ButtonVariant = ButtonVariant.BLUE,
    modifier: Modifier,
    elevation: Dp = 16.dp,
    borderColor: Long = 200L,
    content: @Composable () -> Unit
) {
    val theme = CompositionLocals.LocalThemeParams.current
    if (theme.isDarkMode) {
        // In dark mode every variant goes to one composable that receives the variant; the split
        // below is light-theme only.
        AppDarkButton(onClick, enabled, variant, elevation, borderColor, modifier, false, null, content)
    } else {
        // Matches on declaration position, so reordering ButtonVariant entries changes which light
        // style each variant gets.
        when (variant.ordinal) {
            2 -> {
                secondaryLightButton(enabled, elevation, onClick, borderColor, modifier, false, content)
            }
            3 -> {
                videoChatLightButton(enabled, elevation, onClick, borderColor, modifier, false, content)
            }
            else -> {
                AppLightButton(enabled, variant, elevation, onClick, borderColor, modifier, false, content)
            }
        }
    }
}
