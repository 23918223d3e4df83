package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val borderWidth = 2.dp

/**
 * Reading value inside a composable makes the caller recompose whenever this State changes.
 */
fun State<Boolean>.readFlag(): Boolean = value

/**
 * modifier has no default, so every call site must pass one; text styling goes only to the
 * content.
 */
@Composable
fun AppTextButton(
    onClick: () -> Unit,
    text: String,
    textSize: TextUnit = 22.sp,
    @DrawableRes iconRes: Int? = null,
    maxLines: Int = 1,
    enabled: Boolean = true,
    bold: Boolean = false,
    duration: Long = 200,
    color: ButtonColor = ButtonColor.BLUE,
    modifier: Modifier
) = AppButton(
    onClick = onClick,
    enabled = enabled,
    color = color,
    modifier = modifier,
    duration = duration
) {
    AppTextButtonContent(color, bold, iconRes, textSize, text)
}
