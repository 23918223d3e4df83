package app.ui

import android.graphics.Bitmap

/**
 * Holds a shared 1x1 ARGB_8888 bitmap.
 */
object PlaceholderBitmap {

    /**
     * Created once, on first access to the object. Every caller gets this same instance.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
