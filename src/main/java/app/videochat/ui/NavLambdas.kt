/*
 * Wraps many small lambda bodies in one Function1, and the kind fixed at construction selects
 * which body runs on each call. Each branch casts its argument to the type that body expects, so
 * pairing a kind with the wrong argument throws ClassCastException.
 */
package app.videochat.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.ui.theme.AccentColors

// Shared bodies for content overlays, navigation options and NavHost transitions, picked by kind.
class NavLambdas(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds not listed, such as 14, fall to the else branch and slide out towards the End.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            13 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween())
            11 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween())
            12 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween())
            8 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            10 -> {
                (p1 as PopUpToBuilder).inclusive = false
                Unit
            }
            // Setting inclusive to true also pops the popUpTo destination itself, whereas kind 10
            // keeps that destination.
            9 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            // Integer halving that truncates, so 7 gives 35 / 10 = 3; kinds 2 to 5 all share it.
            2 -> ((p1 as Int) * 5) / 10
            4 -> ((p1 as Int) * 5) / 10
            3 -> ((p1 as Int) * 5) / 10
            5 -> ((p1 as Int) * 5) / 10
            7 -> (p1 as Float).toFloat()
            // The content is drawn first so that the overlay rectangle covers it.
            0 -> {
                (p1 as ContentDrawScope).drawContent()
                p1.drawRect(AccentColors.overlay)
                Unit
            }
            6 -> {
                (p1 as ContentDrawScope).drawContent()
                p1.drawRect(AccentColors.overlay)
                Unit
            }
            1 -> (p1 as NavBackStackEntry).id
            else -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween())
        }
    }
}
