/*
 * Adapts a Drawable to ImageSource: dimensions come from DrawableUtils' intrinsic values, drawing
 * delegates to the drawable, and equality follows only the wrapped drawable.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.lifecycle2.DrawableUtils

class DrawableImageWrapper(
    val drawable: Drawable,
) : ImageSource {
    override val shareable: Boolean = false

    // Estimated byte size at four bytes per pixel, never negative.
    override val size: Long
        get() = (
            DrawableUtils.intrinsicWidth(drawable) *
                4L *
                DrawableUtils.intrinsicHeight(drawable)
            ).coerceAtLeast(0L)

    /**
     * Width and height pass through unclamped, unlike size: width 10 and height 20 give size 800,
     * while width -1 gives size 0.
     */
    override val width: Int
        get() = DrawableUtils.intrinsicWidth(drawable)

    override val height: Int
        get() = DrawableUtils.intrinsicHeight(drawable)

    override fun draw(canvas: Canvas) {
        // Draws within the drawable's current bounds.
        drawable.draw(canvas)
    }

    override fun equals(other: Any?): Boolean = other is DrawableImageWrapper && drawable == other.drawable

    /**
     * Mixing in a constant keeps equal wrappers hashing alike.
     */
    override fun hashCode(): Int = 31 * drawable.hashCode() + false.hashCode()

    override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=$shareable)"
}
