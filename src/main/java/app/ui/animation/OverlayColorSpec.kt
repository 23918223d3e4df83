/*
 * Supplies a 200 ms colour tween for a Boolean transition, using linear-out-slow-in easing when
 * the segment heads to true and fast-out-linear-in otherwise. Each call opens a replaceable group
 * on the given composer and closes it before returning. A trace event may wrap the spec creation.
 */
package app.ui.animation

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function3 as ThreeArgLambda
import app.ui.components.ComposeHelpers

// Tween spec for the overlay colour transition; the easing depends on the target state
@OptIn(ComposeCompilerApi::class)
object OverlayColorSpec : ThreeArgLambda<Any?, Any?, Any?, Any?> {
    override fun invoke(segmentArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val segment = segmentArg as Transition.Segment<*>
        val composer = composerArg as Composer
        // The same key goes to the trace start, and the returned value is passed on as its changed
        // flags.
        val changed = ComposeHelpers.beginReplaceGroup(changedArg as Number, segment, "\$this\$animateColor", composer, 595947384)
        if (isTraceInProgress()) {
            traceEventStart(595947384, changed, -1,
                "com.example.core.ui.components.navigation.AnimatedOverlayBox.<anonymous> (AnimatedOverlayBox.kt:57)")
        }
        val spec: TweenSpec<Color> = tween(200,
            easing = if (segment.targetState as Boolean) linearOutSlowInEasing else fastOutLinearInEasing)
        if (isTraceInProgress()) {
            // Only runs when a trace was started above, so start and end stay paired.
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
