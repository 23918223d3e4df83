/*
 * Derives a keyboard height in dp and an opening progress from the current IME insets and the
 * platform's IME animation source and target, and writes them into one module-level state that
 * every caller shares. Heights at or below the minimum padding reset that state to
 * DefaultKeyboardState.
 */
package app.keyboard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imeAnimationSource
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastCoerceAtMost
import logging.Logger

val DefaultKeyboardState = KeyboardState(0.dp.value, 0f)

private val keyboardState = mutableStateOf(DefaultKeyboardState)

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardState(minPadding: Float): MutableState<KeyboardState> {
        val density = LocalDensity.current

        val heightPx = ImeInsets.getImeWindowInsets(currentComposer).getBottom(density)
        // A NaN minimum counts as zero pixels.
        val minPaddingPx = if (minPadding.dp.value.isNaN()) 0 else density.run { minPadding.dp.roundToPx() }
        val state = keyboardState

        if (heightPx <= minPaddingPx) {
            if (state.value != DefaultKeyboardState) {
                state.value = DefaultKeyboardState
            }

            Logger.tag("Keyboard")
            Logger.log("state ${state.value} minPaddingPx $minPaddingPx")
            return state
        }

        val target = WindowInsets.imeAnimationTarget.getBottom(density)
        val source = WindowInsets.imeAnimationSource.getBottom(density)

        // When the target is 0 the keyboard is closing, so the distance is measured from the
        // source instead.
        val totalDistance =
            if (target == 0) (source - minPaddingPx) else (target - minPaddingPx)
        // Example: minimum 50 px, target 350 and current 200 give 150 / 300 = 0.5.
        val progress = ((heightPx - minPaddingPx).toFloat() / totalDistance).coerceIn(0f, 1f)
        val totalHeight = maxOf(target, source)

        // The height is capped at the larger of source and target before it is converted to dp.
        state.value =
            KeyboardState(
                density.run { heightPx.fastCoerceAtMost(totalHeight).toDp().value },
                progress
            )

        Logger.tag("Keyboard")
        Logger.log("state ${state.value} heightPx $heightPx imeTargetPx $target imeSourcePx $source minPaddingPx $minPaddingPx")
        return state
}
