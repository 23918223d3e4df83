package app.navigation

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.models.AreYouThereModel
import app.ui.event.AreYouThere
import app.ui.event.ReportAbuse
import app.ui.event.VideoChatState
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.settings.ActivityDialogEntry
import app.settings.DialogEntryContent
import app.settings.SettingsNavContent
import app.settings.UpdateAppDialogEntry
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.settings.SettingsActivity
import com.selrario.features.settings.SettingsScreenDestination
import com.selrario.features.updateapp.UpdateAppDialogDestination

/**
 * One-argument bodies chosen by [kind], working with the captured [first] and [second]. Kinds 26
 * to 28 are video chat state updates: the argument is the current VideoChatState and the result
 * the new one. A kind paired with objects of other types throws ClassCastException.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        26 -> {
            // Opens the "are you there?" prompt over the stream with the server's picture. The
            // countdown starts at the model's duration; the state under the prompt is kept with
            // it. A picture that could not be decoded opens nothing.
            val state = arg as VideoChatState
            val bitmap = first as Bitmap?
            val model = second as AreYouThereModel
            if (bitmap == null) {
                state
            } else {
                state.copy(
                    streamOverlays = state.streamOverlays +
                        AreYouThere(state, bitmap.asImageBitmap(), model.durationInSec)
                )
            }
        }
        27 -> {
            // One tick of PollingLoop, which ticks every 500 ms: the prompt's countdown is in
            // seconds, so it shows its value at the loop's first tick less the whole seconds the
            // app's clock has run since the loop began, a tick before. Polling stops once the
            // prompt is gone or the countdown has reached 0.
            val state = arg as VideoChatState
            val keepPolling = first as Ref.BooleanRef
            val prompt = state.streamOverlays.filterIsInstance<AreYouThere>().firstOrNull()
            if (prompt == null || prompt.currentStep <= 0) {
                keepPolling.element = false
                state
            } else {
                val now = SystemClock.uptimeMillis()
                val (from, began) = countdowns.getOrPut(keepPolling) { prompt.currentStep to now - 500L }
                val step = from - ((now - began) / 1000L).toInt()
                if (step <= 0) {
                    keepPolling.element = false
                }
                state.copy(
                    streamOverlays = state.streamOverlays.map {
                        if (it === prompt) prompt.copy(currentStep = step) else it
                    }
                )
            }
        }
        28 -> {
            // A processed frame from ProcessBitmapPipeline becomes the blurred background of the
            // open report overlay. With no report overlay the frame is not accepted and the
            // pipeline ends.
            val state = arg as VideoChatState
            val accepted = first as Ref.BooleanRef
            val image = second as ImageBitmap
            if (state.streamOverlays.none { it is ReportAbuse }) {
                accepted.element = false
                state
            } else {
                accepted.element = true
                state.copy(
                    streamOverlays = state.streamOverlays.map {
                        if (it is ReportAbuse) it.copy(blurredBg = image) else it
                    }
                )
            }
        }
        22 -> {
            // The graph of SettingsActivity's NavHost (SettingsNavHost): the settings list and the
            // dialogs its navigator opens over it (update app, the simple confirmations, complete
            // profile and the ban notice).
            val builder = arg as NavGraphBuilder
            val navController = first as NavHostController
            val activity = second as SettingsActivity
            builder.composable<SettingsScreenDestination> { entry ->
                SettingsNavContent(navController, activity)(this, entry)
            }
            builder.dialog<UpdateAppDialogDestination> { entry -> UpdateAppDialogEntry(entry) }
            builder.dialog<SimpleDialogDestination> { entry -> DialogEntryContent(navController, 2)(entry) }
            builder.dialog<CompleteProfileDialogDestination> { entry -> DialogEntryContent(navController, 3)(entry) }
            builder.dialog<FenteRioDestination> { entry -> ActivityDialogEntry(navController, 0, activity)(entry) }
            Unit
        }
        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }

    private companion object {
        /**
         * Kind 27's countdowns, one for each polling loop (its keepPolling ref): the count at the
         * loop's first tick and the app's clock when the loop began. A loop's entry goes with it.
         */
        val countdowns = WeakHashMap<Ref.BooleanRef, Pair<Int, Long>>()
    }
}
