/*
 * Shows content over a scrim that fades in while the content slides up from below, and plays both
 * animations in reverse before running a dismiss action. A back press, or a tap on the scrim box,
 * only stores onDismiss in the shared dismissState. A stored action switches isShown to false. The
 * action runs only after the transition has settled in the hidden state. Callers can pass their
 * own dismissState to start the same animated exit from outside.
 */
package app.ui.animation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.ui.findActivity
import app.ui.onTap
import app.ui.theme.AppColors
import com.bumptech.glide.s

@Composable
fun AnimatedOverlayBox(
    onDismiss: () -> Unit,
    isDismissible: Boolean,
    dismissOnBackPress: Boolean,
    dismissState: MutableState<(() -> Unit)?> = rememberDismissActionCallback(),
    content: @Composable BoxScope.() -> Unit,
) {

    // CompositionLocal Context
    val inspectionMode = LocalInspectionMode.current

    // State & Transition
    var isShown by rememberSaveable { mutableStateOf(false) }
    val screenSize = s()
    val activity = LocalContext.current.findActivity()
    // In inspection mode the target stays true, so the overlay draws as shown and the transition
    // never settles hidden to run a stored action.
    val transition = updateTransition(isShown || inspectionMode)

    // Color Transition Control
    val colorControl = transition.animateColor(
        transitionSpec = {
            tween(easing = if (targetState) linearOutSlowInEasing else fastOutLinearInEasing)
        },
    ) { shown ->
        if (shown) AppColors.Scrim else AppColors.Scrim.copy(alpha = 0f)
    }

    // Float Transition Control: the content slides in from below the screen
    val offsetControl = transition.animateFloat(
        transitionSpec = {
            tween(easing = if (targetState) linearOutSlowInEasing else fastOutLinearInEasing)
        },
    ) { shown ->
        if (shown) 0f else screenSize.height
    }

    // Hook Into Back Button Press
    if (dismissOnBackPress) {
        BackHandler { dismissState.value = onDismiss }
    }

    // Show the overlay once it enters the composition
    LaunchedEffect(Unit) {
        // isShown survives recreation through rememberSaveable, so a restored overlay starts
        // already shown instead of replaying its entry.
        isShown = true
    }

    // Start the exit animation as soon as a dismiss action is pending
    LaunchedEffect(dismissState.value) {
        // Keyed on the pending action, so storing a new one starts the exit animation again.
        if (dismissState.value != null) isShown = false
    }

    // Observe Transition and Act Accordingly
    LaunchedEffect(transition.currentState, dismissState.value) {
        // Both states are false only once the exit animation has finished, for example after the
        // offset has reached screenSize.height and the scrim alpha has reached 0.
        if (!transition.currentState && !transition.targetState) {
            dismissState.value?.invoke()
        }
    }

    // Set The Window Background
    SideEffect {
        // SideEffect runs after every successful composition, so the transparent window background
        // is set again on each recomposition.
        activity!!.window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    Box(
        modifier = Modifier
            .onTap {
                if (isDismissible) {
                    // A tap only stores the action, so the exit animation plays before onDismiss
                    // runs.
                    dismissState.value = onDismiss
                }
            }
            .background(colorControl.value)
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { translationY = offsetControl.value }
        ) {
            content()
        }
    }
}


@Composable
fun rememberDismissActionCallback(): MutableState<(() -> Unit)?> {
    return remember {
        // Null means no dismiss is pending.
        mutableStateOf(null)
    }
}

@JvmField
val linearOutSlowInEasing = LinearOutSlowInEasing
@JvmField
val fastOutLinearInEasing = FastOutLinearInEasing
