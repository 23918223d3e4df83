/*
 * Shows a full-screen dialog that slides a single cancel button in from below and slides it out
 * again before the caller's dismiss callback runs. AllButtonsDialog owns a visibility flag and a
 * queued-dismiss slot, and both drive one transition that animates the button colour and vertical
 * offset. AllButtonsDialogContent never calls onDismiss directly; it only fills the slot. Effects
 * in the outer function then hide the content and run the queued action once the transition has
 * settled on hidden.
 */
package app.settings.dialog

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bumptech.glide.s
import app.ui.theme.AppColors

/**
 * All buttons dialog.
 */

val buttonHeight = 52.dp
val buttonSpacing = 12.dp
val textSize = 18.sp

@Composable
fun AllButtonsDialog(
    onDismiss: () -> Unit
) {
    // In inspection mode the transition targets visible, so previews show the final layout without
    // running the effects.
    val isPreview = LocalInspectionMode.current
    val visibleState = rememberSaveable { mutableStateOf(false) }
    // Action to run once the hide animation has finished
    val onDismissState = rememberSaveable { mutableStateOf<(() -> Unit)?>(null) }
    val screenSize = s()

    // Hidden means an offset of screenSize.height and alpha 0; visible means offset 0 and the full
    // DIALOG_BUTTON colour.
    val transition = updateTransition(targetState = visibleState.value || isPreview, label = null)

    // Color animation, fades in from transparent
    val buttonColor by transition.animateColor(
        transitionSpec = { tween() },
        label = "ColorAnimation"
    ) { visible -> if (visible) AppColors.DIALOG_BUTTON else AppColors.DIALOG_BUTTON.copy(alpha = 0f) }

    // Float animation used for translation
    val translationY by transition.animateFloat(
        transitionSpec = { tween() },
        label = "FloatAnimation"
    ) { visible -> if (visible) 0f else screenSize.height }

    // Starting false and flipping to true on first composition is what makes the slide-in play.
    LaunchedEffect(Unit) { visibleState.value = true }
    LaunchedEffect(onDismissState.value) { if (onDismissState.value != null) visibleState.value = false }
    // Waits for currentState, not the target, to reach false, so the action runs only after the
    // slide-out ends. The slot is cleared before the action is called, so a relaunch of this
    // effect cannot run it twice.
    LaunchedEffect(transition.currentState, onDismissState.value) {
        val action = onDismissState.value
        if (!transition.currentState && action != null) { onDismissState.value = null; action() }
    }

    // Back presses and platform dismiss requests go through the same queued slot as taps, so every
    // close path animates.
    Dialog(
        onDismissRequest = { onDismissState.value = onDismiss },
        properties = DialogProperties(usePlatformDefaultWidth = true, decorFitsSystemWindows = false)
    ) {
        AllButtonsDialogContent(onDismissState, onDismiss, buttonColor, translationY)
    }
}

@Composable
private fun AllButtonsDialogContent(
    onDismissState: MutableState<(() -> Unit)?>,
    onDismiss: () -> Unit,
    buttonColor: Color,
    translationY: Float
) {
    // Sets the slot again if it is already set, which leaves the pending close unchanged.
    val requestDismiss = { onDismissState.value = onDismiss }

    // A tap anywhere on the full-size box, including outside the button, requests dismissal.
    Box(
        Modifier.fillMaxSize().pointerInput(requestDismiss) { detectTapGestures { requestDismiss() } }
    ) {
        // Offsetting in graphicsLayer moves the drawn column without re-measuring its layout.
        Column(
            Modifier.fillMaxSize().graphicsLayer { this@graphicsLayer.translationY = translationY }
                .padding(horizontal = 16.dp).padding(bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(buttonSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacer takes the free height and pushes the button to the bottom edge,
            // above the 48 dp padding.
            Spacer(modifier = Modifier.weight(1f))

            Button(
                onClick = { requestDismiss() },
                modifier = Modifier.fillMaxWidth().height(buttonHeight),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
            ) {
                Text(stringResource(android.R.string.cancel), fontSize = textSize)
            }
        }
    }
}
