package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The outline and height of the app's text fields, under the names their decorations and the chat
 * read them: 16 dp corners (the radius the field decoration draws its borders with) and the 52 dp
 * minimum height, as the chat's TextFieldWithSend has them.
 */
object Shapes {
    val shape: Shape = RoundedCornerShape(16.dp)
    val defaultHeight: Dp = 52.dp
}

/**
 * The text field's rounded outline, as the field decorator names it.
 */
val DefaultShape: Shape get() = Shapes.shape
