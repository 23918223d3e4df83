/*
 * Draws the node's content first, then a border over it, then a rounded rectangle of
 * backgroundColor across the full size. The border's alpha shrinks as colorRatio rises. The
 * rectangle uses the stroke width as its corner radius, and since it is drawn last it lies above
 * both the content and the border.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.BorderDrawing
import app.ui.theme.BrushHolder

class ContentOverlay(
    private val strokeWidthInDp: Dp,
    private val borderColor: BrushHolder,
    private val backgroundColor: ULong,
    private val colorRatio: State<Float>
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {

        scope.drawContent()
        val minus1Dp = -1.dp
        val endDp   = 1.dp
        val startDp = 1.dp + strokeWidthInDp

        val v = borderColor.color()
        // The border keeps its own alpha scaled by (1 - ratio). For example, alpha 0.8 at ratio
        // 0.25 gives 0.6, and ratio 1 makes the border invisible.
        val alpha = borderColor.color().alpha
        BorderDrawing.drawBorder(
            scope,
            v.copy(alpha = (1f - readFloat(colorRatio)) * alpha),
            startDp,
            endDp,
            minus1Dp
        )

        val cornerPx = with(scope) { strokeWidthInDp.toPx() }
        scope.drawRoundRect(
            color           = Color(backgroundColor),
            cornerRadius    = CornerRadius(cornerPx, cornerPx),
            size            = scope.size
        )
    }
}
