package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.math.ceil
import kotlin.math.max

/**
 * Both drawBorder overloads share identical geometry and differ only in paint (Color or Brush).
 * Keep them in sync.
 */
object BorderDrawing {
    /**
     * Convert all dp to px for drawing
     */
    fun ContentDrawScope.drawBorder(
        color: Color,
        radius: Dp,
        width: Dp,
        expand: Dp = Dp.Unspecified
    ) {
        val expandPx = if (expand == Dp.Unspecified) 0f else expand.toPx()
        // Stroke width rounded up to whole pixels
        val widthPx = ceil(width.toPx())
        // A stroke is centred on its path, so insetting by half the width keeps the whole stroke
        // inside the bounds. Example: a 3px stroke on a 100x100 node draws a 97x97 rect at (1.5,
        // 1.5), covering 0..100.
        val widthOffset = widthPx / 2f
        val radiusPx = radius.toPx()
        // Inset by half the stroke width plus the expand on each side
        val offset = Offset(widthOffset + expandPx, widthOffset + expandPx)
        // Each axis shrinks by the full stroke width plus expand on both sides. The result goes
        // negative when these exceed the node size.
        val size = Size(
            size.width - widthPx - expandPx * 2,
            size.height - widthPx - expandPx * 2,
        )
        val style = Stroke(width = widthPx)
        drawRoundRect(
            color = color,
            topLeft = offset,
            size = size,
            cornerRadius = insetCornerRadius(
                originalCornerRadius = CornerRadius(radiusPx, radiusPx),
                inset = widthOffset
            ),
            style = style,
        )
    }

    /**
     * Shrinks both radii of [originalCornerRadius] by [inset], never below zero.
     */
    fun insetCornerRadius(
        originalCornerRadius: CornerRadius,
        inset: Float,
    ) = CornerRadius(
        x = max(0f, originalCornerRadius.x - inset),
        y = max(0f, originalCornerRadius.y - inset),
    )

    /**
     * Brush variant of the function above, with the same insets and radius handling.
     */
    fun DrawScope.drawBorder(
        brush: Brush,
        radius: Dp,
        width: Dp,
        expand: Dp = Dp.Unspecified
    ) {
        val expandPx = if (expand == Dp.Unspecified) 0f else expand.toPx()
        // Stroke width rounded up to whole pixels
        val widthPx = ceil(width.toPx())
        val widthOffset = widthPx / 2f
        val radiusPx = radius.toPx()
        // Inset by half the stroke width plus the expand on each side
        val offset = Offset(widthOffset + expandPx, widthOffset + expandPx)
        val size = Size(
            size.width - widthPx - expandPx * 2,
            size.height - widthPx - expandPx * 2,
        )
        val style = Stroke(width = widthPx)
        drawRoundRect(
            brush = brush,
            topLeft = offset,
            size = size,
            cornerRadius = insetCornerRadius(
                originalCornerRadius = CornerRadius(radiusPx, radiusPx),
                inset = widthOffset
            ),
            style = style,
        )
    }
    /**
     * The Color form for callers that pass the draw scope first rather than as the receiver.
     */
    @JvmName("drawBorderIn")
    fun drawBorder(scope: ContentDrawScope, color: Color, radius: Dp, width: Dp, expand: Dp = Dp.Unspecified) {
        scope.drawBorder(color, radius, width, expand)
    }

    /**
     * The Brush form for callers that pass the draw scope first rather than as the receiver.
     */
    @JvmName("drawBorderIn")
    fun drawBorder(scope: DrawScope, brush: Brush, radius: Dp, width: Dp, expand: Dp = Dp.Unspecified) {
        scope.drawBorder(brush, radius, width, expand)
    }

    /**
     * The ring drawn around a field: the Color border with the scope first, under the name the
     * field decoration uses (a negative expand puts it outside the field).
     */
    fun drawOuterShadow(scope: ContentDrawScope, color: Color, radius: Dp, width: Dp, expand: Dp = Dp.Unspecified) {
        scope.drawBorder(color, radius, width, expand)
    }

    /**
     * The Brush border with the scope first, under the name the field decoration uses.
     */
    fun drawGradientBorder(scope: DrawScope, brush: Brush, radius: Dp, width: Dp, expand: Dp = Dp.Unspecified) {
        scope.drawBorder(brush, radius, width, expand)
    }
}
