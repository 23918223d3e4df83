package androidx.savedstate.serialization

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.work.impl.utils.PreferenceUtils
import com.model.ChatMessage
import com.model.commonModels.nextSex
import debug.DebugState
import app.devsettings.DefaultCallbacks
import event.ActionControls
import app.ui.event.AreYouThere
import app.ui.event.ButtonState
import app.ui.event.CallResult
import app.ui.event.DetectionStatus
import app.ui.event.LocalVideoState
import app.ui.event.ReportAbuse
import app.ui.event.SettingsButtonState
import app.ui.event.VideoChatState
import nav.NavEntry
import nav.SavedStateKeys
import settings.BanDefaults
import app.ui.theme.AccentColors

// One-argument function bodies (navigation transitions, state updates, drawing), chosen by [c].
class a_2(@JvmField val c: Int) : Function1<Any?, Any?> {
    /**
     * A case whose argument has the wrong type throws ClassCastException, and codes outside 0 to
     * 28 fall to the drawing case.
     */
    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> return SavedStateConfig_androidKt.a(o as List<*>)
            1 -> return PreferenceUtils.a(o as Long)
            2 -> {
                val entry = o as NavEntry
                val stateKey = SavedStateKeys.stateKey
                // The result depends only on the entry's key.
                return DefaultCallbacks.isNotClassFile(entry.key)
            }
            // Returns true for every input, null included, since the argument is never cast.
            3 -> return true
            4 -> return ProcessTextApi23Impl.a(o as Context)
            // Cases 5 to 8 pair Start and End with c and d using a default-duration tween. Cases
            // 11 to 14 repeat the same four combinations with tween(256), a 256 ms duration.
            5 -> return AnimatedContentTransitionScope.c(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(), null, 4, null
            )
            6 -> return AnimatedContentTransitionScope.d(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(), null, 4, null
            )
            7 -> return AnimatedContentTransitionScope.c(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(), null, 4, null
            )
            8 -> return AnimatedContentTransitionScope.d(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(), null, 4, null
            )
            9 -> {
                val debugState = o as DebugState
                val banData = BanDefaults.banData
                // Cases 9 and 10 differ only in the third argument, true here and false there, and
                // both pass the same trailing value.
                return DebugState.copyMasked(
                    debugState, null, false, true, false, false, false, false, false, false, 0.0f, false, false,
                    false, false, false, 262127
                )
            }
            10 -> {
                val debugState = o as DebugState
                val banData = BanDefaults.banData
                return DebugState.copyMasked(
                    debugState, null, false, false, false, false, false, false, false, false, 0.0f, false, false,
                    false, false, false, 262127
                )
            }
            11 -> return AnimatedContentTransitionScope.c(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(256), null, 4, null
            )
            12 -> return AnimatedContentTransitionScope.d(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(256), null, 4, null
            )
            13 -> return AnimatedContentTransitionScope.c(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(256), null, 4, null
            )
            14 -> return AnimatedContentTransitionScope.d(
                o as AnimatedContentTransitionScope<*>,
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(256), null, 4, null
            )
            15 -> {
                val state = o as VideoChatState
                // The new sex model is computed from the current one, so the result depends on the
                // state's present selection.
                return VideoChatState.copyMasked(
                    state, false, null, null, false, false, false, null, null, false, false, false, null, null,
                    state.selectedSexModel.nextSex(), null, null, null, false, false, false, null, false, null, null,
                    134201343
                )
            }
            16 -> {
                val state = o as VideoChatState
                // Removes every AreYouThere overlay and keeps the others in their original order.
                // With none present, the copy holds the same overlays. Cases 23 and 25 do the same
                // for ActionControls and ReportAbuse.
                val overlays = ArrayList<CallResult>()
                for (overlay in state.streamOverlays) {
                    if (overlay !is AreYouThere) {
                        overlays.add(overlay)
                    }
                }
                return VideoChatState.copyMasked(
                    state, false, null, null, false, false, false, null, null, false, false, false, null, null,
                    null, null, null, null, false, false, false, null, false, null, overlays, 67108863
                )
            }
            17 -> {
                val state = o as VideoChatState
                // Builds a one-element list holding the FITLER_SEARCHING system message, and both
                // switch states are set to GONE.
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.FITLER_SEARCHING))
                val switchState = ButtonState.GONE
                return VideoChatState.copyMasked(
                    state, false, null, DetectionStatus.SEARCHING, false, true, true, messages, null, true, false,
                    false, null, null, null, switchState, switchState, SettingsButtonState.GONE, false, false,
                    false, null, false, null, null, 132140163
                )
            }
            18 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                // List plus returns a new list, so the state's own overlays are left unchanged. An
                // ActionControls already present gets a second copy, and case 23 removes all of
                // them.
                val overlays = state.streamOverlays + ActionControls
                val switchState = ButtonState.GONE
                // Passes an empty string and CONNECTING, with both switches and the settings
                // button GONE.
                return VideoChatState.copyMasked(
                    state, false, "", DetectionStatus.CONNECTING, false, false, false, messages, null, true, false,
                    false, null, null, null, switchState, switchState, SettingsButtonState.GONE, false, false,
                    false, null, false, null, overlays, 65044097
                )
            }
            19 -> {
                val state = o as VideoChatState
                // Each call appends a fresh ReportAbuse built from an empty list and 0, so
                // repeated calls stack copies. Case 25 removes every one of them.
                return VideoChatState.copyMasked(
                    state, false, null, null, false, false, false, null, null, false, false, false, null, null,
                    null, null, null, null, false, false, false, null, false, null,
                    state.streamOverlays + ReportAbuse(emptyList(), 0, null), 67108863
                )
            }
            20 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val switchState = ButtonState.VISIBLE
                // Cases 20, 21 and 22 share the welcome message and the SETTINGS button. Case 20
                // uses WAITING with visible switches, while 21 and 22 use CONNECTING with disabled
                // ones. Cases 20 and 21 copy onlineState with false and true respectively, and
                // case 22 builds a new LocalVideoState(0, false) instead.
                return VideoChatState.copyMasked(
                    state, false, "", DetectionStatus.WAITING, true, false, false, messages, null, true, false,
                    false, null, null, null, switchState, switchState, SettingsButtonState.SETTINGS, true, false,
                    true, LocalVideoState.copyMasked(state.onlineState, 0, false, 1), false, null, null, 130041985
                )
            }
            21 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val switchState = ButtonState.DISABLED
                return VideoChatState.copyMasked(
                    state, false, "", DetectionStatus.CONNECTING, false, false, false, messages, null, true, false,
                    false, null, null, null, switchState, switchState, SettingsButtonState.SETTINGS, true, false,
                    true, LocalVideoState.copyMasked(state.onlineState, 0, true, 1), false, null, null, 130054273
                )
            }
            22 -> {
                val state = o as VideoChatState
                val messages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME))
                val switchState = ButtonState.DISABLED
                return VideoChatState.copyMasked(
                    state, false, "", DetectionStatus.CONNECTING, false, false, false, messages, null, true, false,
                    false, null, null, null, switchState, switchState, SettingsButtonState.SETTINGS, true, false,
                    true, LocalVideoState(0, false), false, null, null, 125857409
                )
            }
            23 -> {
                val state = o as VideoChatState
                val overlays = ArrayList<CallResult>()
                for (overlay in state.streamOverlays) {
                    if (overlay !is ActionControls) {
                        overlays.add(overlay)
                    }
                }
                return VideoChatState.copyMasked(
                    state, false, null, null, false, false, false, null, null, false, false, false, null, null,
                    null, null, null, null, false, false, false, null, false, null, overlays, 67108863
                )
            }
            // Cases 24 and 27 share a trailing value and differ only in the boolean just before
            // the last three arguments.
            24 -> return VideoChatState.copyMasked(
                o as VideoChatState, false, null, null, false, false, false, null, null, false, false, false, null,
                null, null, null, null, null, false, false, false, null, false, null, null, 125829119
            )
            25 -> {
                val state = o as VideoChatState
                val overlays = ArrayList<CallResult>()
                for (overlay in state.streamOverlays) {
                    if (overlay !is ReportAbuse) {
                        overlays.add(overlay)
                    }
                }
                return VideoChatState.copyMasked(
                    state, false, null, null, false, false, false, null, null, false, false, false, null, null,
                    null, null, null, null, false, false, false, null, false, null, overlays, 67108863
                )
            }
            26 -> return VideoChatState.copyMasked(
                o as VideoChatState, false, null, null, false, false, false, null, null, false, false, false, null,
                null, null, null, null, null, false, false, false, null, false, null, null, 134212351
            )
            // Same as case 24 except that the boolean just before the last three arguments is
            // true.
            27 -> return VideoChatState.copyMasked(
                o as VideoChatState, false, null, null, false, false, false, null, null, false, false, false, null,
                null, null, null, null, null, false, false, false, null, true, null, null, 125829119
            )
            28 -> {
                val state = o as VideoChatState
                // Each AreYouThere is replaced by a copy built with 0, and other overlays and the
                // list order are kept.
                val overlays = state.streamOverlays.map { overlay ->
                    if (overlay is AreYouThere) AreYouThere.copyWith(overlay, 0) else overlay
                }
                return VideoChatState.copyMasked(
                    state, false, null, null, false, false, false, null, null, false, false, false, null, null,
                    null, null, null, null, false, false, false, null, false, null, overlays, 67108863
                )
            }
            else -> {
                val scope = o as ContentDrawScope
                // Content is drawn first, so whatever the next call paints lands on top of it.
                scope.drawContent()
                DrawScope.M(scope, AccentColors.overlayColor, 0L, 0L, 0.0f, null, null, 0, 126, null)
                return Unit
            }
        }
    }
}
