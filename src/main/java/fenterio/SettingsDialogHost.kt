package fenterio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ban.FenteRioState
import app.ban.ReasonScreenEvent
import app.dispatch.TaggedInvoker
import app.mvi.BaseViewModel
import app.ui.animation.AnimatedOverlayBox
import app.ui.animation.rememberDismissActionCallback
import coil.compose.ModalHandler
import com.bumptech.glide.s
import com.selrario.core.ui.mvi.contract.ViewAction

/**
 * The ban dialog (FenteRioDestination) as the settings and video-chat graphs show it: the ban
 * card over a fading scrim, laid out for the window's orientation. Its effects open the rules
 * page from the activity in [ModalHandler] or close the dialog, which pops the handler's
 * navigation controller once the exit animation has finished.
 */
object SettingsDialogHost {
    /** The margin between the ban card and the window edges. */
    val padding: Dp = 16.dp

    @Composable
    operator fun invoke(handler: ModalHandler, viewModel: BaseViewModel<FenteRioState, ViewAction>?) {
        Content(handler, viewModel)
    }

    /**
     * Without a [viewModel] the destination's own FenteRioViewModel is used, made from the back
     * stack entry's route.
     */
    @JvmStatic
    @Composable
    fun Content(handler: ModalHandler, viewModel: BaseViewModel<FenteRioState, ViewAction>?) {
        val model = viewModel ?: hiltViewModel<FenteRioViewModel>()
        val state by model.stateFlow.collectAsStateWithLifecycle()
        // A pending dismiss: set by the effects (Dismiss) or by a tap outside or back press, and
        // run by the overlay after its exit animation.
        val dismissState = rememberDismissActionCallback()
        val onDismiss = remember(handler) { TaggedInvoker(handler, 5) }
        val effects = remember(handler, dismissState) {
            @Suppress("UNCHECKED_CAST")
            FenteRioEffectHandler(dismissState as MutableState<Any?>, handler)
        }
        LaunchedEffect(model, effects) {
            model.eventFlow.collect { effects(it as ReasonScreenEvent) }
        }
        val size: Size = s()
        AnimatedOverlayBox(
            onDismiss = { onDismiss.invoke() },
            isDismissible = true,
            dismissOnBackPress = true,
            dismissState = dismissState,
        ) {
            // The window size packed as FenteRioContent reads it: the width's bits high, the
            // height's low.
            val packed = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)
            FenteRioContent(packed, state, model)(this)
        }
    }
}
