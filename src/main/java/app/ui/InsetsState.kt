package app.ui

import M2.l_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import com.utils.extensions.toDp

/**
 * The size starts at 0 by 0. size and sizeState are the same state object.
 */
val sizeState = mutableStateOf(Size(0f, 0f))
val size = sizeState
val insetsFlow = l_2.b(WindowInsets2())
val insets = insetsFlow

fun Insets.toDpInsets(): InsetsDp {
    // Left always maps to start and right to end, whatever the layout direction.
    return InsetsDp(
        start = left.toDp.dp,
        top = top.toDp.dp,
        end = right.toDp.dp,
        bottom = bottom.toDp.dp,
        true
    )
}
