/*
 * Holds a seekable transition and a target entry; animate() suspends while the state animates
 * there.
 */
package app.videochat.ui

import androidx.compose.animation.core.SeekableTransitionState
import androidx.navigation.NavBackStackEntry

class NavEntryAnimator(
    private val state: SeekableTransitionState<NavBackStackEntry?>,
    private val entry: NavBackStackEntry?
) {
    suspend fun animate() {
        state.animateTo(entry)
    }
}
