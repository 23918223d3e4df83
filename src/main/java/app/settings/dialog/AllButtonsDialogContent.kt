/*
 * Draws a full-screen scrim with a centered, scrollable card holding two button sets, and tapping
 * the scrim dismisses it. The caller owns the visibility flag, scrim color and card alpha as
 * state, so it can animate them from outside. A side effect on each composition makes the hosting
 * dialog window draw edge to edge and clears any insets animation callback on the parent view.
 * Both button sets share one enabled flag created here, each under a different theme value.
 */
package app.settings.dialog

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.ui.ActivityUtils
import app.ui.CompositionLocals
import app.ui.ThemeParams
import app.ui.noRippleClickable

@Composable
internal fun AllButtonsDialogContent(
    visible: MutableState<Boolean>,
    onDismiss: () -> Unit,
    scrimColor: State<Color>,
    contentAlpha: State<Float>
) {
    // May be null when no activity is found through the view's context.
    val activity = ActivityUtils.findActivity(LocalView.current.context)
    val window = activity?.window
    // Inside a Compose dialog the content view's parent implements DialogWindowProvider; elsewhere
    // the safe cast below yields null.
    val activity2 = LocalView.current.parent
    val dialogWindowProvider = activity2 as? DialogWindowProvider
    val valueOrNull = dialogWindowProvider?.window
    // Unlike the safe cast above, this cast requires the parent to be a non-null View.
    val view = LocalView.current.parent as View

    SideEffect {
        // The activity window is only null-checked; edge-to-edge is set on the dialog window, not
        // the activity one.
        if (window != null && valueOrNull != null) {
            WindowCompat.setDecorFitsSystemWindows(valueOrNull, false)
        }
        if (valueOrNull != null) {
            // Passing null removes whatever insets animation callback the parent view had.
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
                null
            )
        }
    }

    val modifier = Modifier
        .let {
            it.noRippleClickable {
                // Hides first, then notifies the caller, so visibility is already false when
                // onDismiss runs.
                visible.value = false
                onDismiss()
            }
        }
        .background(scrimColor.value).fillMaxSize()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The no-op click keeps taps on the card from reaching the scrim
        val modifier = Modifier
            .graphicsLayer { alpha = contentAlpha.value }
            .align(Alignment.Center)
            .padding(16.dp).wrapContentSize().widthIn(280.dp, 320.dp)
            .clip(RoundedCornerShape(24.dp)).verticalScroll(rememberScrollState())
            .let { it.noRippleClickable {} }
        // Alpha is read inside the graphicsLayer block, so alpha changes redraw the layer without
        // recomposing the card; width is clamped to 280–320dp and clipping precedes scrolling so
        // scrolled content stays within the rounded corners.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Starts true and is remembered here so both button sets read the same flag.
            val enabledState = remember { mutableStateOf(true) }
            CompositionLocalProvider(CompositionLocals.localFirst provides ThemeParams(true)) {
                AllButtonsContent(enabledState)
            }
            CompositionLocalProvider(CompositionLocals.localFirst provides ThemeParams(false)) {
                ThemeButtonsContent(enabledState = enabledState)
            }
        }
    }
}
