/*
 * Zero-argument provider reading a State d: selectors 0 and 1 pass the state to helper functions,
 * and any other selector filters the list held in the state.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class f_2(
    @JvmField val d: State<*>,
    @JvmField val c: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (c) {
        0 -> LazyStaggeredGridItemProviderKt.a(d)
        1 -> RippleIndicationInstance.a(d)
        else -> (d.value as List<*>).let { backStack ->
            ArrayList<Any?>().apply {
                // Keeps, in list order, only entries whose destination's navigator name equals
                // "composable"; each call builds a new list, which is empty for an empty input.
                for (item in backStack) {
                    if ((item as NavBackStackEntry).destination.navigatorName == "composable") {
                        add(item)
                    }
                }
            }
        }
    }
}
