/*
 * Implements a one-argument function whose body is picked by c on every call, so one class stands
 * in for many unrelated lambdas: a serializer factory, a default for a missing Long, a zip entry
 * filter, an always-true predicate, a text-processing query, Compose slide transitions, and
 * updates of DebugState and VideoChatState. Most branches cast o to the type they need, so a wrong
 * argument throws ClassCastException rather than being skipped. The state branches return a copy
 * built with copy and do not assign to the input. Any c outside 0 to 28 falls through to the
 * drawing branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.savedstate.serialization

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import com.model.ChatMessage
import com.model.commonModels.nextSex
import app.settings.DebugState
import app.ui.event.ActionControls
import app.ui.event.AreYouThere
import app.ui.event.ButtonState
import app.ui.event.CallResult
import app.ui.event.DetectionStatus
import app.ui.event.LocalVideoState
import app.ui.event.ReportAbuse
import app.ui.event.SettingsButtonState
import app.ui.event.VideoChatState
import app.ui.theme.AccentColors
import kotlinx.serialization.KSerializer
import okio.internal.ZipEntry

// One-argument function bodies (navigation transitions, state updates, drawing), chosen by [c].
class a_2(@JvmField val c: Int) : Function1<Any?, Any?> {
    /**
     * The result type follows the branch: a serializer, a Long, a Boolean, the query's result, an
     * EnterTransition or ExitTransition, a state copy, or Unit after drawing, so callers must know
     * which c they built.
     */
    override fun invoke(o: Any?): Any? {
        when (c) {
            // The SparseArray serializer of the saved-state library, built from the serializer of
            // its element type, the first in the list.
            0 -> return SparseArraySerializer((o as List<*>).first() as KSerializer<Any?>)
            // A missing last cancel-all time of WorkManager's preferences reads as 0.
            1 -> return (o as Long?) ?: 0L
            2 -> {
                val entry = o as ZipEntry
                // The result depends only on the entry's path: class files are left out of a
                // classpath archive's entries.
                return !entry.canonicalPath.name.endsWith(".class", ignoreCase = true)
            }
            // Ignores o entirely and answers true, so used as a filter it keeps everything.
            3 -> return true
            // o must be a Context; it goes to ProcessTextApi23Impl.queryProcessTextActivities and
            // that call's result is returned unchanged.
            4 -> return ProcessTextApi23Impl.queryProcessTextActivities(o as Context)
            // With Start, entering content moves toward the start edge and case 6 moves outgoing
            // content the same way, so 5 and 6 form one sliding pair and 7 and 8 mirror it with
            // End, all using tween's default duration.
            5 -> return (o as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween()
            )
            6 -> return (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween()
            )
            7 -> return (o as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween()
            )
            8 -> return (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween()
            )
            9 -> {
                val debugState = o as DebugState
                // Cases 9 and 10 differ only in haveSavedChat, true here and false there.
                return debugState.copy(haveSavedChat = true)
            }
            10 -> {
                val debugState = o as DebugState
                return debugState.copy(haveSavedChat = false)
            }
            // Cases 11 to 14 repeat 5 to 8 exactly, except that the tween lasts 256 milliseconds
            // instead of the default.
            11 -> return (o as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(256)
            )
            12 -> return (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(256)
            )
            13 -> return (o as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(256)
            )
            14 -> return (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(256)
            )
            15 -> {
                // nextSex is applied to the current selectedSexModel, and that field is the only
                // one changed.
                val state = o as VideoChatState
                return state.copy(selectedSexModel = state.selectedSexModel.nextSex())
            }
            // Keeps every overlay that is not AreYouThere, in order; for example [ActionControls,
            // AreYouThere, ReportAbuse] becomes [ActionControls, ReportAbuse], and a list without
            // AreYouThere comes back with the same elements.
            16 -> {
                val state = o as VideoChatState
                val overlays = ArrayList<CallResult>()
                for (overlay in state.streamOverlays) {
                    if (overlay !is AreYouThere) {
                        overlays.add(overlay)
                    }
                }
                return state.copy(streamOverlays = overlays)
            }
            // Enters SEARCHING with only stop and the text field enabled; the chat is replaced,
            // not appended to, so earlier messages are dropped, while textInput and streamOverlays
            // keep their values.
            17 -> {
                val state = o as VideoChatState
                // Builds a one-element list holding the FITLER_SEARCHING system message, and both
                // switch states are set to DISABLED, which hides them.
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.FITLER_SEARCHING))
                val switchState = ButtonState.DISABLED
                // The first remote frame of the last partner is forgotten for the new search.
                return state.copy(
                    streamState = DetectionStatus.SEARCHING, startButtonEnabled = false, stopButtonEnabled = true,
                    textFieldEnabled = true, chatMessages = messages, showNoiseView = true,
                    interlocutorNoCamera = false, firstFrameBitmap = null, isFirstRemoteFrameIsAdded = false,
                    countryButtonState = switchState, sexButtonState = switchState,
                    settingsButtonState = SettingsButtonState.GONE, logoVisible = false, watermarkVisible = false,
                    onlineVisible = false
                )
            }
            // Resets the chat to WELCOME and appends ActionControls with list plus, which does not
            // check for an existing ActionControls, so repeated runs add it again; case 23 removes
            // every copy.
            18 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val overlays = state.streamOverlays + ActionControls
                val switchState = ButtonState.DISABLED
                // Sets an empty text input and CONNECTING, with both switches and the settings
                // button hidden.
                return state.copy(
                    textInput = "", streamState = DetectionStatus.CONNECTING, startButtonEnabled = false,
                    stopButtonEnabled = false, textFieldEnabled = false, chatMessages = messages,
                    showNoiseView = true, countryButtonState = switchState, sexButtonState = switchState,
                    settingsButtonState = SettingsButtonState.GONE, logoVisible = false, watermarkVisible = false,
                    onlineVisible = false, streamOverlays = overlays
                )
            }
            // Appends a ReportAbuse built from an empty list, 0 and null; case 25 is the inverse
            // and removes every ReportAbuse.
            19 -> {
                val state = o as VideoChatState
                return state.copy(streamOverlays = state.streamOverlays + ReportAbuse(emptyList(), 0, null))
            }
            // Returns to WAITING with only start enabled, both switches at FULL, the settings
            // button shown, the first frame cleared and onlineState copied with isInCall false.
            20 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val switchState = ButtonState.FULL
                return state.copy(
                    textInput = "", streamState = DetectionStatus.WAITING, startButtonEnabled = true,
                    stopButtonEnabled = false, textFieldEnabled = false, chatMessages = messages,
                    showNoiseView = true, interlocutorNoCamera = false, interlocutorReconnection = false,
                    firstFrameBitmap = null, isFirstRemoteFrameIsAdded = false, countryButtonState = switchState,
                    sexButtonState = switchState, settingsButtonState = SettingsButtonState.SETTINGS,
                    logoVisible = true, watermarkVisible = false, onlineVisible = true,
                    onlineState = state.onlineState.copy(isInCall = false)
                )
            }
            // Same shape as case 20 but CONNECTING, with start disabled, switches DISABLED and
            // isInCall true; firstFrameBitmap and isFirstRemoteFrameIsAdded are left as they were.
            21 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val switchState = ButtonState.DISABLED
                return state.copy(
                    textInput = "", streamState = DetectionStatus.CONNECTING, startButtonEnabled = false,
                    stopButtonEnabled = false, textFieldEnabled = false, chatMessages = messages,
                    showNoiseView = true, interlocutorNoCamera = false, interlocutorReconnection = false,
                    countryButtonState = switchState, sexButtonState = switchState,
                    settingsButtonState = SettingsButtonState.SETTINGS, logoVisible = true, watermarkVisible = false,
                    onlineVisible = true, onlineState = state.onlineState.copy(isInCall = true)
                )
            }
            // Like case 21, but firstFrameBitmap is cleared, onlineState is replaced by a new
            // LocalVideoState(0, false) rather than copied, progress is hidden, and
            // interlocutorNoCamera and interlocutorReconnection keep their values.
            22 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val switchState = ButtonState.DISABLED
                return state.copy(
                    textInput = "", streamState = DetectionStatus.CONNECTING, startButtonEnabled = false,
                    stopButtonEnabled = false, textFieldEnabled = false, chatMessages = messages,
                    showNoiseView = true, firstFrameBitmap = null, countryButtonState = switchState,
                    sexButtonState = switchState, settingsButtonState = SettingsButtonState.SETTINGS,
                    logoVisible = true, watermarkVisible = false, onlineVisible = true,
                    onlineState = LocalVideoState(0, false), progressVisible = false
                )
            }
            // Drops every ActionControls overlay, keeping the rest in order, so duplicates
            // appended by case 18 all go at once.
            23 -> {
                val state = o as VideoChatState
                val overlays = ArrayList<CallResult>()
                for (overlay in state.streamOverlays) {
                    if (overlay !is ActionControls) {
                        overlays.add(overlay)
                    }
                }
                return state.copy(streamOverlays = overlays)
            }
            // Cases 24 and 27 differ only in switchCameraEnabled, false here and true there.
            24 -> return (o as VideoChatState).copy(switchCameraEnabled = false)
            25 -> {
                val state = o as VideoChatState
                val overlays = ArrayList<CallResult>()
                for (overlay in state.streamOverlays) {
                    if (overlay !is ReportAbuse) {
                        overlays.add(overlay)
                    }
                }
                return state.copy(streamOverlays = overlays)
            }
            // Turns the noise view off and clears reconnection and the stored first frame;
            // isFirstRemoteFrameIsAdded and every other field keep their values.
            26 -> return (o as VideoChatState).copy(
                showNoiseView = false, interlocutorReconnection = false, firstFrameBitmap = null
            )
            // Same as case 24 except that switchCameraEnabled is true.
            27 -> return (o as VideoChatState).copy(switchCameraEnabled = true)
            // Sets currentStep to 0 on each AreYouThere but keeps it in place; unlike case 16
            // nothing is removed, so the list's length and order stay the same.
            28 -> {
                val state = o as VideoChatState
                val overlays = state.streamOverlays.map { overlay ->
                    if (overlay is AreYouThere) overlay.copy(currentStep = 0) else overlay
                }
                return state.copy(streamOverlays = overlays)
            }
            else -> {
                // Draws the node's own content first and then a rectangle over the full draw size
                // in the overlay color; swapping the two calls would put the content on top of the
                // tint. Unit is returned because the function must yield a value.
                val scope = o as ContentDrawScope
                scope.drawContent()
                scope.drawRect(AccentColors.overlayColor)
                return Unit
            }
        }
    }
}
