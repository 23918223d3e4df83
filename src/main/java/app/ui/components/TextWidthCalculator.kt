package app.ui.components

import androidx.compose.ui.text.TextLayoutResult
import android.os.Bundle
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class TextWidthCalculator(
    val widthRef: Ref.ObjectRef<Any?>,
    val mode: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = when (mode) {
        0 -> {
            val layout = value as TextLayoutResult
            // Width of the widest line, rounded up; a layout without lines has no width.
            var maxWidth: Int? = null
            for (i in 0 until layout.lineCount) {
                // Example: left 0.0 and right 10.2 give ceil(10.2) = 11.
                val width = ceil(layout.getLineRight(i) - layout.getLineLeft(i)).toInt()
                if (maxWidth == null || maxWidth < width) {
                    maxWidth = width
                }
            }
            // A layout with zero lines throws NoSuchElementException, so widthRef is never set to
            // null here.
            widthRef.element = maxWidth ?: throw NoSuchElementException()
            Unit
        }
        // Any other mode asks whether the argument named value is missing from the Bundle held in
        // widthRef; with no Bundle every argument is missing.
        else -> (widthRef.element as Bundle?)?.containsKey(value as String) != true
    }
}
