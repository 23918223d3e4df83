package app.completeprofile

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import settings.DebugState

/**
 * Lambdas capturing a single float; [variant] selects which body runs.
 */
class ProfileLayerLambda(private val amount: Float, private val variant: Int) : (Any?) -> Any? {

    /**
     * Each variant casts its argument to the type its caller passes; a wrong type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                // The Dp-to-pixel conversion uses the scope's density.
                val scope = o as GraphicsLayerScope
                // Shift the layer up by the captured distance
                scope.translationY = -with(scope) { Dp(amount).toPx() }
                Unit
            }
            1 -> PaddingKt.a(amount, o as InspectorInfo)
            else -> {
                val state = o as DebugState
                DebugState.copyWithDefaults(
                    state, null, false, false, false, false, false, false, false, false, amount, false, false,
                    false, false, false, 258047
                )
            }
        }
    }
}
