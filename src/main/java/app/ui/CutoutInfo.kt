/*
 * Holds the display cutout's bounding rectangles, empty by default.
 */
package app.ui

import android.graphics.Rect

data class CutoutInfo(
    val boundingRects: List<Rect> = emptyList()
)
