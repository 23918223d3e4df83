/*
 * Sets a graphics layer's alpha and vertical offset from two observed State values, with the mode
 * number picking the formula. Modes 0 and 1 take alpha from v1 and push the layer down by (1 - v2)
 * times borderWidth. Mode 2 lifts the layer by the sum of two Dp values. Any other mode takes
 * alpha from v1 and lifts the layer by v2 as a Dp.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

class AlphaOffsetLayer(
    private val v1: State<Any?>,
    private val v2: State<Any?>,
    private val mode: Int
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {

        when(mode) {

            0 -> {

                scope.alpha = (v1.value as Number).toFloat()
                val borderPx = with(scope) { borderWidth.toPx() }
                // The offset shrinks as v2 grows. For example, v2 = 0.25 with an 8px border gives
                // 6px down, and v2 = 1 leaves the layer in place.
                scope.translationY = (1 - readFloat(v2)) * borderPx
            }

            1 -> {

                scope.alpha = (v1.value as Number).toFloat()
                val borderPx = with(scope) { borderWidth.toPx() }
                scope.translationY = (1 - (v2.value as Number).toFloat()) * borderPx
            }

            2 -> {

                val layerPx  = with(scope) { (v1.value as Dp).toPx() }
                val filterPx = with(scope) { (v2.value as Dp).toPx() }
                // Both Dp values are converted with the layer's density, added, and negated, so
                // the layer moves up.
                scope.translationY = -layerPx - filterPx
            }

            else -> {

                scope.alpha = (v1.value as Number).toFloat()
                scope.translationY = -with(scope) { (v2.value as Dp).toPx() }
            }
        }
    }
}
