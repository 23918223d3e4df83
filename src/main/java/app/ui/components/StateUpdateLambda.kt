/*
 * Implements a single untyped function whose work depends on kind: kind 0 builds a vertical slide
 * transition for animated content, kind 1 copies a DebugState, and any other kind copies a
 * VideoChatState. In every case forward supplies the choice: the slide direction or the flag value
 * written into the copy.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.settings.VideoChatViewModel
import app.settings.DebugState
import app.ui.event.VideoChatState

class StateUpdateLambda(val forward: Boolean, val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is cast to the type the kind expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? { return (when (kind) {
        0 -> {
            val param1 = p1 as AnimatedContentTransitionScope<*>
            with(param1) {
                (when (forward) {
                    // Forward: incoming content starts one full height below (offset +height)
                    // while outgoing content leaves one full height upward (offset -height).
                    true -> {
                        slideInVertically(
                            initialOffsetY = { fullHeight ->
                                fullHeight
                            }
                        ) togetherWith slideOutVertically(
                            targetOffsetY = { fullHeight ->
                                -fullHeight
                            }
                        )
                    }
                    // Backward mirrors it: incoming content starts one height above and outgoing
                    // content moves down one height.
                    false -> {
                        slideInVertically(
                            initialOffsetY = { fullHeight ->
                                -fullHeight
                            }
                        ) togetherWith slideOutVertically(
                            targetOffsetY = { fullHeight ->
                                fullHeight
                            }
                        )
                    }
                }) using SizeTransform(clip = true)
            }
        }
        1 -> {
            val banTest = VideoChatViewModel.sampleBanData
            val param1 = p1 as DebugState
            // Returns a copy whose developer-mode flag equals forward; every other field is
            // carried over.
            param1.copy(
                isDeveloperModeEnabled = forward
            )
        }
        else -> {
            val param1 = p1 as VideoChatState
            // Returns a copy whose hasInternet flag equals forward; every other field is carried
            // over.
            param1.copy(
                hasInternet = forward
            )
        }
    }) }

}
