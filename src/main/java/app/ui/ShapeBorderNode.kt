/*
 * Fills the node's bounds, shaped by shape, with a specified colour and then a brush, then draws
 * the content above. Rectangles skip outlines; other shapes reuse a cached outline while size,
 * layout direction and shape match, and state read inside createOutline clears that cache through
 * onObservedReadsChanged.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

internal class ShapeBorderNode(
    var color: Color = Color.Unspecified,
    var brush: Brush? = null,
    var alpha: Float = 1f,
    var shape: Shape = RectangleShape,
    var blendMode: BlendMode = DrawScope.DefaultBlendMode,
) : DrawModifierNode, Modifier.Node(), ObserverModifierNode {

    // Caches
    private var lastOutline: Outline? = null
    private var lastLayoutDirection: LayoutDirection? = null
    var lastSize: Size = Size.Unspecified
    private var lastShape: Shape? = null

    override fun ContentDrawScope.draw() {
        // Identity check: another rectangle shape instance takes the outline path.
        if (shape === RectangleShape) {
            if (color.isSpecified) drawRect(color = color)
            brush?.let { drawRect(brush = it, alpha = alpha, blendMode = blendMode) }
            drawContent()
            return
        }
        // E.g. redrawing at the same 100x40 size, the same direction and an equal shape reuses the
        // outline.
        val localOutline = if (
            size == lastSize
            && layoutDirection == lastLayoutDirection
            && lastShape == shape
        ) {
            // use cached path
            lastOutline!! // not null since size != Size.Unspecified
        } else Ref.ObjectRef<Outline>().run {
            // Observe reads so that shape changes invalidate the cached outline
            observeReads {
                // The draw scope's density and font scale let the shape convert dp sizes.
                element = shape.createOutline(size, layoutDirection, Density(density, fontScale))
            }
            element!!
        }
        // Stored on both paths so the next draw compares with this frame.
        lastOutline = localOutline
        lastSize = size
        lastLayoutDirection = layoutDirection
        lastShape = shape
        // Colour is drawn without alpha or blend mode; the brush uses both.
        if (color.isSpecified) drawOutline(
            outline = localOutline,
            color = color,
        )
        brush?.let {
            drawOutline(
                outline = localOutline,
                brush = it,
                alpha = alpha,
                blendMode = blendMode,
            )
        }
        drawContent()
    }

    /**
     * Resets every cache key so the next draw rebuilds the outline; invalidateDraw schedules that
     * draw.
     */
    override fun onObservedReadsChanged() {
        lastSize = Size.Unspecified
        lastLayoutDirection = null
        lastOutline = null
        lastShape = null
        invalidateDraw()
    }

}
