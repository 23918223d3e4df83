package app.videochat.ui

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The Compose library's text field drawing lambda that the first commit's TextFieldLayerFunction
 * held as its kind 3 (R8 merged it into the app's class). It reaches the library's internal
 * LegacyTextFieldState, so it stays out of the build; the library draws its own text field.
 */
class TextFieldLayerFunctionLibraryCopies {

    val kind: Int
    val size: Long
    val state : Any

    /**
     * kind is fixed at 3 here, which always reaches the else branch.
     */
    constructor(state : LegacyTextFieldState, size: Long) {
        kind = 3
        this.state = state
        this.size = size
    }

    fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val scope = p1 as DrawScope
                return CoreTextFieldKt.m(state as LegacyTextFieldState, size, scope)
            }
        }
    }
}
