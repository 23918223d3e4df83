package app.completeprofile

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import app.settings.DebugState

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
            1 -> {
                // The inspector entry of a padding on all sides.
                val info = o as InspectorInfo
                info.name = "padding"
                info.value = Dp(amount)
                Unit
            }
            else -> {
                val state = o as DebugState
                // Only the face-detect confidence changes.
                state.copy(faceDetectConfidenceStore = amount)
            }
        }
    }
}
