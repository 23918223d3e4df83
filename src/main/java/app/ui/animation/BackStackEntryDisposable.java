/*
 * Cleans up one back-stack entry when its Compose disposable effect ends. dispose first tells the
 * overlay navigator's state that the entry's transition is complete, then removes the entry from
 * the shared snapshot list of entries being shown.
 */
package app.ui.animation;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;

public final class BackStackEntryDisposable implements DisposableEffectResult {
    public final NavBackStackEntry backStackEntry;
    public final SnapshotStateList backStack;
    public final OverlayNavigator navigator;

    public BackStackEntryDisposable(OverlayNavigator overlayNavigator, NavBackStackEntry navBackStackEntry, SnapshotStateList snapshotStateList) {
        this.navigator = overlayNavigator;
        this.backStackEntry = navBackStackEntry;
        this.backStack = snapshotStateList;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        NavBackStackEntry navBackStackEntry = this.backStackEntry;
        this.navigator.getNavigatorState().markTransitionComplete(navBackStackEntry);
        // Removal uses the entry captured at construction; if the list does not hold it, remove
        // leaves the list unchanged.
        this.backStack.remove(navBackStackEntry);
    }
}
