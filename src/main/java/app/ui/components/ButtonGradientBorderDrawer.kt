/*
 * Paints a button background as a drawing function: a rounded vertical-gradient fill, then a 1dp
 * gradient border, then a 1dp inset border in the theme's primary and secondary colours. Each
 * invoke reads the current value of every State, so each draw uses the latest colours, stop and
 * fade.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.BorderDrawing
import app.ui.theme.ColorHolder

/**
 * cornerRadius is in dp units and is converted to pixels against the scope's density on each draw.
 */
class ButtonGradientBorderDrawer(
    private val cornerRadius: Float,
    private val colors: ColorHolder,
    private val topColor: State<Color>,
    private val midStop: State<Float>,
    private val midColor: State<Color>,
    private val bottomBorderColor: State<Color>,
    private val bottomColor: State<Color>,
    private val alphaProgress: State<Float>
) : (DrawScope) -> Unit
{
    // Layers are drawn in order, so each border paints over the fill. The inner border uses a
    // radius 1dp smaller than the outer one and a 1dp inset, so it sits just inside the outer
    // border. Its alpha is alphaProgress times each colour's own alpha: for example, 0.5 with an
    // alpha of 0.8 gives 0.4. At 0 the inner border disappears.
    override fun invoke(scope: DrawScope) {
        // Fill with gradient
        val gradientShader = Brush.verticalGradient(
            0.0f to topColor.value,
            midStop.value to midColor.value,
            1.0f to midColor.value
        )
        // Without an explicit size, the rectangle covers the whole scope from its origin. The
        // gradient blends topColor into midColor up to midStop, then stays flat midColor to the
        // bottom. With midStop 0.4, the lower 60% is solid.
        scope.drawRoundRect(
            brush = gradientShader,
            topLeft = Offset.Zero,
            cornerRadius = CornerRadius(
                x = with(scope) { cornerRadius.dp.toPx() },
                y = with(scope) { cornerRadius.dp.toPx() }
            )
        )

        // Draw main border: a one-dp wide gradient border
        BorderDrawing.drawBorder(
            scope = scope,
            brush = Brush.verticalGradient(
                colors = listOf(bottomBorderColor.value, bottomColor.value)
            ),
            cornerRadius = cornerRadius.dp,
            width = 1.dp
        )

        // Draw inner border in primary and secondary colors, faded by the alpha progress
        BorderDrawing.drawInsetBorder(
            scope = scope,
            brush = Brush.verticalGradient(
                colors = listOf(
                    colors.primary().copy(alpha = alphaProgress.value * colors.primary().alpha),
                    colors.secondary().copy(alpha = alphaProgress.value * colors.secondary().alpha))
            ),
            cornerRadius = cornerRadius.dp - 1.dp,
            width = 1.dp,
            inset = 1.dp
        )
    }
}
