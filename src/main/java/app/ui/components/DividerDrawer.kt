/*
 * Paints up to two 1dp horizontal lines in lineColor across the full draw width: a top line only
 * for an item that is neither first nor last and has a start, end or middle flag, and a lower line
 * whenever isFullWidth is false.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DividerDrawer(private val isFirst: Boolean, private val isLast: Boolean, private val hasStart: Boolean, private val hasEnd: Boolean, private val hasMiddle: Boolean, private val lineColor: Color, private val lineWidth: Dp, private val isFullWidth: Boolean): (DrawScope)->Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = with(drawScope) { 1.dp.toPx() }
        // Centring the stroke at -1dp plus half a stroke makes it cover -1dp to 0, just above the
        // top edge.
        val topOffset = with(drawScope) { (-1).dp.toPx() }

        if (!isFirst && !isLast) {
            if (hasStart || hasEnd || hasMiddle) {
                drawScope.drawLine(
                    color = lineColor,
                    start = Offset(0f, topOffset + (strokeWidth / 2f)),
                    end = Offset(drawScope.size.width, topOffset + (strokeWidth / 2f)),
                    strokeWidth = strokeWidth
                )
            }
        }

        // The lower stroke spans lineWidth-1dp to lineWidth; for example, lineWidth 1dp gives 0 to
        // 1dp.
        val bottomOffset = with(drawScope) { (lineWidth - 1.dp).toPx() }

        if (!isFullWidth) {
            drawScope.drawLine(
                color = lineColor,
                start = Offset(0f, bottomOffset + (strokeWidth / 2f)),
                end = Offset(drawScope.size.width, bottomOffset + (strokeWidth / 2f)),
                strokeWidth = strokeWidth
            )
        }
    }
}
