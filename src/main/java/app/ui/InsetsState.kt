package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import com.utils.extensions.toDp
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The window's size and system-bar insets, written by the activity's layout and insets listeners
 * and read by AppTheme.
 */
object InsetsState {
/**
 * The size starts at 0 by 0. size and sizeState are the same state object.
 */
@JvmField
val sizeState = mutableStateOf(Size(0f, 0f))
val size = sizeState
val insetsFlow = MutableStateFlow(WindowInsets2())
val insets = insetsFlow

/**
 * Stores the window's size in pixels; Java callers can't build a Compose Size themselves.
 */
@JvmStatic
fun setWindowSize(width: Float, height: Float) {
    sizeState.value = Size(width, height)
}
}

fun Insets.toDpInsets(): InsetsDp {
    // Left always maps to start and right to end, whatever the layout direction. 
    return InsetsDp(
        left.toDp.dp,
        top.toDp.dp,
        right.toDp.dp,
        bottom.toDp.dp,
        true
    )
}
