/*
 * Supplies navigation's DSL with overlay destinations: the route goes to the base builder with an
 * empty type map, and instantiation wraps the stored content in an OverlayDestination.
 */
package app.ui.animation

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import kotlin.reflect.KClass

/**
 * DSL builder for overlay destinations.
 */
class OverlayDestinationBuilder(
    navigator: OverlayNavigator,
    route: KClass<*>?,
    private val content: ComposableLambda
) : NavDestinationBuilder<NavDestination>(navigator, route, emptyMap()) {

    override fun instantiateDestination(): NavDestination {
        return OverlayDestination(navigator as OverlayNavigator, content)
    }
}
