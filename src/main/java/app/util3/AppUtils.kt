/*
 * Collects independent helpers: an overlay showing an activity dialog, range and positivity
 * checks, NaN-rejecting rounding, progression last-element arithmetic, route-name parsing and an
 * overlay destination registration. Apart from its plain fields, the object holds no shared state.
 */
package app.util3

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import app.settings.ActivityDialogEntry
import app.ui.animation.AnimatedOverlayBox
import app.ui.animation.OverlayDestinationBuilder
import app.ui.animation.OverlayNavigator
import kotlin.reflect.KClass

object AppUtils {

    @Composable
    fun updateAppDialog(url: String) {
        val activity = LocalActivity.current
        val onDismiss = remember { {} }
        AnimatedOverlayBox(onDismiss, false, false) {
            // A current activity is required, because activity!! throws if LocalActivity yields
            // null.
            ActivityDialogEntry(url, 1, activity!!)(this)
        }
    }

    fun checkRange(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    fun roundToIntSafe(value: Double): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Values out of Int range are clamped first, so 3e10 returns Int.MAX_VALUE instead of
        // wrapping in the Long-to-Int conversion.
        if (value > Int.MAX_VALUE) return Int.MAX_VALUE
        if (value < Int.MIN_VALUE) return Int.MIN_VALUE
        return Math.round(value).toInt()
    }

    fun roundToLongSafe(value: Double): Long {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    fun progressionLastElement(start: Int, end: Int, step: Int): Int =
        when {
            // Example: start 1, end 10, step 4 gives differenceModulo = (2 - 1) mod 4 = 1, so the
            // last element is 9 (1, 5, 9).
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            // Example: start 10, end 1, step -4 gives end + 1 = 2 (10, 6, 2).
            step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }

    /**
     * Returns (a - b) mod c in 0 until c; reducing each operand first keeps the subtraction from
     * overflowing.
     */
    private fun differenceModulo(a: Int, b: Int, c: Int): Int {
        val mod = a.mod(c)
        return (mod - b.mod(c)).mod(c)
    }

    fun checkPositive(px: Int) {
        require(px > 0) { "px must be > 0." }
    }

    fun currentRouteBase(navController: NavController): String? {
        // Takes the route text before the first ? or /, so "chat/{id}?x=1" gives "chat"; the
        // result is null when there is no destination or route.
        return navController.currentDestination
            ?.route
            ?.split("?", "/")
            ?.first()
    }

    fun NavGraphBuilder.addComposableDestination(route: KClass<*>, content: ComposableLambda) {
        destination(OverlayDestinationBuilder(provider[OverlayNavigator::class], route, content).apply {
            for (link in emptyList<NavDeepLink>()) {
                deepLink(link)
            }
        })
    }

    val flagA = 0
    val flagC = 0
    val flagD = 0

    var cachedThread: Thread? = null

}
