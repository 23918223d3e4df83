package webinfo

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt

/**
 * Hands the vertical nested scrolls and flings of the web page's Compose host to the web view.
 * This is the Kotlin form of WebViewScrollConnection.java (left out): the connection's members
 * carry mangled JVM names that a Java class cannot override.
 */
class WebViewScrollConnection(val webView: ScrollableWebView) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only vertical scroll is handled here; the returned x is always 0, which leaves
        // horizontal movement to others.
        val currentScroll = webView.scrollY
        // The new scroll position is clamped to the web view's scroll range.
        val newScroll = (currentScroll - available.y).coerceIn(0f, webView.getMaxScrollY().toFloat()).roundToInt()
        webView.scrollTo(0, newScroll)
        // Reports the distance actually moved. At scrollY 100 with a maximum of 120 and available
        // y of -30, the target 130 clamps to 120 and -20 is reported.
        val consumed = (currentScroll - webView.scrollY).toFloat()
        return Offset(0f, consumed)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Velocity is truncated to whole units and passed negated to the web view.
        webView.flingScroll(0, -available.y.toInt())
        // With all of it consumed, no velocity is left for a parent to fling.
        return available
    }
}
