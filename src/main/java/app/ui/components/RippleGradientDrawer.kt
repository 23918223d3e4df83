/*
 * Paints a rounded vertical gradient, then overlays a solid primary colour that fades out as
 * progress rises from 0 to 1. Each State is read on every invoke, so each draw reflects current
 * values.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.theme.BrushHolder

/**
 * radius is in dp units and becomes pixels through the scope's density; both rectangles use it, so
 * their corners match.
 */
class RippleGradientDrawer(
    private val radius: Float,
    private val colors: BrushHolder,
    private val startColor: State<Color>,
    private val endColor: State<Color>,
    private val progressState: State<Float>
) : (DrawScope) -> Unit
{
    // The base gradient is drawn first, so the overlay is what cross-fades over it.
    override fun invoke(scope: DrawScope) {
        // Fill with gradient
        val gradientShader = Brush.verticalGradient(
            listOf(
                startColor.value,
                endColor.value
            )
        )
        // No size is passed, so the gradient covers the full scope.
        scope.drawRoundRect(
            brush = gradientShader,
            topLeft = Offset.Zero,
            cornerRadius = CornerRadius(
                x = with(scope) { radius.dp.toPx() },
                y = with(scope) { radius.dp.toPx() }
            )
        )

        // Cross-fade gradient
        val primaryColor: Color = colors.primary()
        // Overlay alpha is (1 - progress) times the primary colour's alpha. Progress 0 shows the
        // primary colour over the gradient, 1 shows only the gradient, and 0.25 with a fully
        // opaque primary gives 0.75.
        scope.drawRoundRect(
            color = primaryColor.copy(alpha = (1.0f - progressState.value) * primaryColor.alpha),
            topLeft = Offset.Zero,
            cornerRadius = CornerRadius(
                x = with(scope) { radius.dp.toPx() },
                y = with(scope) { radius.dp.toPx() }
            )
        )
    }
}
