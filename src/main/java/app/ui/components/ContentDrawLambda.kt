/*
 * Holds draw and placement callbacks written as Function1 classes. The three draw classes paint
 * their content first, then a rounded rectangle over it in the current colors value, reading the
 * State on every draw. The placement class stacks its children vertically.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// Скруглённый прямоугольник поверх контента
internal class ContentDrawLambda(
    private val radius: Float,
    private val colors: State<Color>,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            // radius is in dp and is converted with the scope's density on every draw.
            val radPx = radius.dp.toPx()
            drawRoundRect(
                color        = colors.value,
                topLeft      = Offset.Zero,
                cornerRadius = CornerRadius(radPx),
                size         = size,
            )
        }
    }
}

// То же, но сдвинуто на 1px вверх и на 1px выше, с уменьшенным радиусом
internal class ContentDrawLambda1(
    private val radius: Float,
    private val colors: State<Color>,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            val radPx = radius.dp.toPx()
            // The rectangle starts 1 px above the top and is 1 px taller, so its bottom edge stays
            // on the content's bottom edge. Its corner radius is 1 px smaller.
            drawRoundRect(
                color        = colors.value,
                cornerRadius = CornerRadius(radPx - 1f),
                size         = size.copy(height = size.height + 1f),
                topLeft      = Offset(0f, -1f),
            )
        }
    }
}

/**
 * Draws exactly as ContentDrawLambda does.
 */
internal class ContentDrawLambda2(
    private val radius: Float,
    private val colors: State<Color>,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            val radPx = radius.dp.toPx()
            drawRoundRect(
                color        = colors.value,
                topLeft      = Offset.Zero,
                cornerRadius = CornerRadius(radPx),
                size         = size,
            )
        }
    }
}

// Размещает элементы друг под другом, начиная с отступа сверху
internal class ColumnPlacementLambda(
    private val topPadding: Float,
    private val placeables: ArrayList<Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // The starting offset is in pixels, rounded and clamped so that a negative padding
            // starts at the top edge; 8 dp at density 2 gives 16 px.
            var y = topPadding.dp.toPx().roundToInt().coerceAtLeast(0)
            for (index in 0 until placeables.size) {
                val placeable = placeables[index]
                // Each child sits directly below the previous one with no gap: heights of 40 and
                // 30 after a 16 px start place them at 16 and 56. placeRelative mirrors x under
                // right-to-left layout.
                placeable.placeRelative(0, y)
                y += placeable.height
            }
        }
    }
}
