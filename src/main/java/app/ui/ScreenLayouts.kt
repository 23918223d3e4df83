/*
 * Classifies the current window as tablet, compact, drawer-capable, landscape or portrait, using
 * dp width thresholds and the configuration's orientation. The composable size checks compare the
 * width and height of what c_2.r() returns. isCompactWindow measures window bounds through
 * WindowMetricsCalculator and needs only a Context. ScreenLayouts forwards to these top-level
 * functions.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import com.bumptech.glide.c_2

/**
 * isTablet needs both dimensions at or above this value, and isCompactWindow tests the same
 * threshold the opposite way.
 */
val tabletMinWidth: Dp = 630.dp
val drawerMinWidth: Dp = 368.dp

@Composable
fun isTablet(): Boolean {
    val rect = c_2.r()
    // For example, 700 by 600 dp is not a tablet, because the height of 600 is below 630.
    return rect.width >= tabletMinWidth && rect.height >= tabletMinWidth
}

fun isCompactWindow(context: Context): Boolean {
    val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
    val bounds: Rect = metrics.bounds
    val displayMetrics = Resources.getSystem().displayMetrics
    // Pixels divided by system density give dp: 1260 px at density 2.0 is 630 dp, which is not
    // below the threshold.
    val widthDp = bounds.width() / displayMetrics.density
    val heightDp = bounds.height() / displayMetrics.density
    return widthDp < tabletMinWidth.value || heightDp < tabletMinWidth.value
}

@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun isPortrait(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

@Composable
fun isMobile() = !isTablet()

@Composable
fun isDrawerNavigationEnabled(): Boolean {
    val rect = c_2.r()
    // Only width counts here, so a 400 dp wide window enables the drawer even though isMobile is
    // true.
    return rect.width >= drawerMinWidth
}

/**
 * The rules above under one name, as callers reach them.
 */
object ScreenLayouts {
    /**
     * The qualified name reads the top-level value; an unqualified name would resolve to this
     * property itself.
     */
    val tabletMinWidth: Dp get() = app.ui.tabletMinWidth

    @Composable
    fun isTablet(): Boolean = app.ui.isTablet()

    fun isCompactWindow(context: Context): Boolean = app.ui.isCompactWindow(context)

    @Composable
    fun isLandscape(): Boolean = app.ui.isLandscape()

    @Composable
    fun isMobile(): Boolean = app.ui.isMobile()

    @Composable
    fun isDrawerNavigationEnabled(): Boolean = app.ui.isDrawerNavigationEnabled()
}
