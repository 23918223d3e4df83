package app.ui.components

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The text field's outline and height under the names its decorations and the chat read them:
 * the shape is the field's rounded [shape], the default height its [minHeight].
 */
object Shapes {
    val shape: Shape get() = app.ui.components.shape
    val defaultHeight: Dp get() = minHeight
}

/**
 * The text field's rounded outline, as the field decorator names it.
 */
val DefaultShape: Shape get() = shape
