package app.videochat.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * The toolbar's change from one entry to the next, sliding the same way as the screens below it
 * (the NavHost's NavLambdas 11 to 14): towards the start on a push, towards the end on a pop.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.navigationTransition(
    navigator: ComposeNavigator?,
    entries: State<List<NavBackStackEntry>>,
): ContentTransform {
    // A pop takes the previous entry off the back stack, or leaves it above the new one while it
    // animates out; a push keeps it under the new entry. Without the navigator the visible
    // entries are read instead.
    val backStack = navigator?.backStack?.value ?: entries.value
    val isPop = initialState !in backStack ||
        backStack.indexOf(targetState) < backStack.indexOf(initialState)
    val direction = if (isPop) SlideDirection.End else SlideDirection.Start
    return slideIntoContainer(direction, tween()) togetherWith slideOutOfContainer(direction, tween())
}
