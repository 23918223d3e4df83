/*
 * Supplies a 200 ms float tween for a Boolean transition: linear-out-slow-in easing when the
 * segment targets true, fast-out-linear-in when it targets false. A replaceable group is opened
 * before the spec is made and closed after, with an optional trace event inside.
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
import kotlin.jvm.functions.Function3 as ThreeArgLambda
import app.ui.components.ComposeHelpers

// Tween spec for the overlay float transition; the easing depends on the target state
@OptIn(ComposeCompilerApi::class)
object OverlayFloatSpec : ThreeArgLambda<Any?, Any?, Any?, Any?> {
    override fun invoke(segmentArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val segment = segmentArg as Transition.Segment<*>
        val composer = composerArg as Composer
        val changed = ComposeHelpers.beginReplaceGroup(changedArg as Number, segment, "\$this\$animateFloat", composer, 494055035)
        if (isTraceInProgress()) {
            traceEventStart(494055035, changed, -1,
                "com.example.core.ui.components.navigation.AnimatedOverlayBox.<anonymous> (AnimatedOverlayBox.kt:68)")
        }
        val spec: TweenSpec<Float> = tween(200,
            easing = if (segment.targetState as Boolean) linearOutSlowInEasing else fastOutLinearInEasing)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
