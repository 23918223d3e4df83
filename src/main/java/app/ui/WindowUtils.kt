/*
 * Helpers that set system bar appearance and check whether the display cutout reaches into the
 * top-left corner.
 */
package app.ui

import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import logging.Logger

public object WindowUtils {
    @JvmStatic
    @Composable
    public fun isCutoutInterceptDrawer(): Boolean {
        val insetsIgnoringVisibility = CompositionLocals.localSecond.current.insetsIgnoringVisibility
        val boundingRects = CompositionLocals.localThird.current.boundingRects
        // With no cutout rectangles, an empty Rect stands in; it cannot intersect anything, so the
        // check yields false.
        val rect = (if (boundingRects.size > 0) boundingRects[0] else Rect()) as Rect
        val cutoutWidth = toIntPx(Dp(DialogDimens.width))
        val statusBarHeight = toIntPx(insetsIgnoringVisibility.top)
        // True when the first cutout overlaps the top-left area of cutout width by status bar height.
        return remember(statusBarHeight, rect) {
            // Intersects a copy because Rect.intersect changes the rectangle it is called on. For
            // example, a cutout spanning 400 to 600 horizontally against a 0 to 300 area gives
            // false.
            val intersect = Rect(rect).intersect(Rect(0, 0, cutoutWidth, statusBarHeight))
            Logger.INSTANCE.debug("isCutoutInterceptDrawer $intersect")
            intersect
        }
    }

    @JvmStatic
    public fun setLightStatusBars(activity: ComponentActivity?, on: Boolean) {
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = on
            }
        }
    }

    @JvmStatic
    public fun showSystemBars(activity: ComponentActivity) {
        // Shows the navigation bars first, then every system bar type.
        val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        insetsController.show(WindowInsetsCompat.Type.navigationBars())
        insetsController.show(WindowInsetsCompat.Type.systemBars())
    }
}
