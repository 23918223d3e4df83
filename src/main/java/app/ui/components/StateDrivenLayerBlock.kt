/*
 * Applies one of several layer or draw effects from an animated State. It reads progress.value on
 * every call rather than at construction, so each frame sees the current value. The kind decides
 * how the untyped scope is cast, and if kind, scope type and value type don't match, a
 * ClassCastException is thrown.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.settings.dialog.buttonHeight

// Graphics-layer and draw callbacks driven by an animated state value; [kind] selects the effect.
internal class StateDrivenLayerBlock(
    progress: State<*>,
    private val kind: Int
) : (Any) -> Unit {
    private val progress = progress
    
    override fun invoke(layerScope: Any) {
        when (kind) {
            0 -> {
                val scope = layerScope as GraphicsLayerScope
                // Kinds 0 and 1 compute the same offset: borderWidth is converted to pixels with
                // the scope's density and scaled by 1 minus progress. Progress 0.25 with a 4px
                // width gives 3px, and progress 1 gives 0.
                val borderWidthPx = with(scope) { borderWidth.toPx() }
                scope.translationY = ((1f - (progress.value as Number).toFloat()) * borderWidthPx)
            }
            1 -> {
                val scope = layerScope as GraphicsLayerScope
                val borderWidthPx = with(scope) { borderWidth.toPx() }
                scope.translationY = ((1f - (progress.value as Number).toFloat()) * borderWidthPx)
            }
            2 -> {
                val scope = layerScope as ContentDrawScope
                // The content is drawn first, so the state's color rectangle, which covers the
                // whole draw area, lies over it.
                scope.drawContent()
                scope.drawRect(progress.value as Color)
            }
            3 -> {
                val scope = layerScope as GraphicsLayerScope
                scope.translationY = (progress.value as Number).toFloat()
            }
            4 -> {
                val scope = layerScope as GraphicsLayerScope
                val height = buttonHeight
                scope.translationY = (progress.value as Number).toFloat()
            }
            5 -> {
                val scope = layerScope as GraphicsLayerScope
                scope.alpha = (progress.value as Number).toFloat()
            }
            else -> {
                val scope = layerScope as GraphicsLayerScope
                scope.alpha = (progress.value as Number).toFloat()
            }
        }
    }
}
