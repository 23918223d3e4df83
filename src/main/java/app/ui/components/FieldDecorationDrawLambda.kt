/*
 * Paints a text field's decoration on top of its drawn content: an outer focus ring, a vertical
 * gradient border, and, when disabled, a fill and a thin border over everything else. The colors
 * and the gradient border width are read from State objects inside invoke, during drawing.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.BorderDrawing

/**
 * fieldState is a plain value, not a State, so a change of state needs a new instance.
 * TextFieldDecorator keys its remember on fieldState for this reason.
 */
class FieldDecorationDrawLambda(
    private val fieldState: FieldState,
    private val borderColorState: State<Color>,
    private val heightState: State<Dp>,
    private val gradientStartState: State<Color>,
    private val gradientEndState: State<Color>,
    private val disabledFillState: State<Color>,
    private val disabledBorderState: State<Color>,
    private val variant: Int // Used to differentiate between the two similar lambdas
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The content is drawn first, so every border and the disabled overlay below paint over
        // it.
        scope.drawContent()
        // The focus ring: a 3dp stroke just outside the field (expand -3dp), its corners 19dp so
        // they follow the field's 16dp corners.
        with(BorderDrawing) { scope.drawBorder(
            borderColorState.value,
            19.dp,
            3.dp,
            (-3).dp
        ) }
        // The third argument is the stroke width here, as in the focus ring call, so the offset
        // State given by TextFieldDecorator sets how thick this border is.
        with(BorderDrawing) { scope.drawBorder(
            Brush.verticalGradient(listOf(gradientStartState.value, gradientEndState.value)),
            16.dp,
            heightState.value
        ) }
        if (fieldState == FieldState.DISABLED) {
            // Drawn last, this fill covers the content and both borders at the draw scope's full
            // size, with the 16dp corner radius converted to pixels using the scope's density.
            scope.drawRoundRect(
                color = disabledFillState.value,
                cornerRadius = CornerRadius(with(scope) { 16.dp.toPx() })
            )
            with(BorderDrawing) { scope.drawBorder(
                disabledBorderState.value,
                16.dp,
                1.dp
            ) }
        }
    }
}
