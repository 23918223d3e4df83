/*
 * Shows the profile form as a centered overlay whose only shown closing path is a Close event from
 * the view model. CompleteProfileDialog reads state from the view model, measures the form so it
 * can be centered, and lifts it by a clamped offset from rememberKeyboardState. ObserveEvents
 * turns Close into dismiss(), and dismiss() hands back navigation to the overlay's dismiss state.
 * Back presses go to the view model as OnBackClick.
 */
package app.completeprofile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import completeprofile.contract.ProfileSideEffect
import model.CompleteProfileAction
import app.keyboard.rememberKeyboardState
import app.navigation.ResultBackNavigator
import app.ui.LifecycleFlowCollector
import app.ui.isTablet as isTabletScreen
import app.ui.animation.AnimatedOverlayBox
import app.ui.animation.rememberDismissActionCallback
import com.bumptech.glide.c_2

@Composable
fun CompleteProfileDialog(
    resultBackNavigator: ResultBackNavigator,
    viewModel: CompleteProfileViewModel? = null
) {
    // A caller that passes no view model gets the one of this dialog's navigation entry.
    val viewModel = viewModel ?: hiltViewModel<CompleteProfileViewModel>()
    // The form recomposes on each new state, and collection runs only while the lifecycle is at
    // least STARTED.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val isTablet = isTabletScreen()
    val screenSize = c_2.r()
    // Stays 0dp until onSizeChanged reports the form's height, so on the first frame dialogTop is
    // half the screen height.
    var dialogHeight by remember { mutableStateOf(0.dp) }

    val dismissAction = rememberDismissActionCallback()
    val headerSize by rememberKeyboardState(0f)
    // This is the gap above a vertically centered form, for example (800dp - 500dp) / 2 = 150dp;
    // it goes negative when the form is taller than the screen, which makes the clamp below fall
    // to 0dp.
    val dialogTop = (screenSize.height - dialogHeight) / 2
    // Shift needed to keep 8dp above the measured height, limited to the dialog's top margin
    val adjustedTop =
        (8.dp + headerSize.height.dp - dialogTop).coerceIn(0.dp, maxOf(dialogTop, 0.dp))

    // Does not navigate itself; it stores the navigation in dismissAction, which
    // AnimatedOverlayBox receives as dismissState.
    val dismiss: () -> Unit = {
        dismissAction.value = { resultBackNavigator.navigateBack() }
    }

    ObserveEvents(viewModel, dismiss)

    // Both dismiss flags are off, so the shown code closes the overlay only through dismissState.
    AnimatedOverlayBox(
        onDismiss = {
        },
        isDismissible = false,
        dismissOnBackPress = false,
        dismissState = dismissAction
    ) {
        val density = LocalDensity.current
        // A clickable with no indication and an empty action takes taps on the backdrop, so they
        // do not reach anything below it.
        Box(modifier = Modifier.fillMaxSize().clickable(interactionSource = null, indication = null) {}) {
            val modifier = if (isTablet) {
                Modifier.wrapContentHeight().align(Alignment.Center).fillMaxWidth(0.45f)
            } else {
                Modifier.wrapContentHeight().align(Alignment.Center).fillMaxWidth()
            }.offset(y = -adjustedTop).onSizeChanged {
                dialogHeight = with(density) { it.height.toDp() }
            }
            CompleteProfileForm(
                state,
                isTablet,
                modifier,
                viewModel
            )
        }
    }
}

@Composable
fun ObserveEvents(
    viewModel: CompleteProfileViewModel,
    onDismiss: () -> Unit
) {
    // Collects only while at least STARTED; Close, sent once the last page is submitted, is the only
    // event that closes the dialog.
    LifecycleFlowCollector(viewModel.eventFlow, Lifecycle.State.STARTED) {
        // Any event other than Close is ignored here.
        when (it) {
            ProfileSideEffect.Close -> {
                onDismiss()
            }

            else -> {

            }
        }
    }
    // Back is always intercepted and sent to the view model, which steps to the previous page.
    BackHandler(true) {
        viewModel.dispatch(CompleteProfileAction.OnBackClick)
    }
}
