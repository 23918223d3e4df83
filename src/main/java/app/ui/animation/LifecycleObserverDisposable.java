/*
 * Detaches a lifecycle observer when its Compose disposable effect ends, and the kind chooses
 * where the lifecycle comes from. Kinds 0 and 1 use a back-stack entry's lifecycle, and any other
 * kind uses the back-stack entry held by a dialog result state.
 */
package app.ui.animation;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;

import app.navigation.DialogResultState;
import app.navigation.ResultLifecycleObserver;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final int kind;
    public final LifecycleEventObserver observer;
    public final Object owner;

    public LifecycleObserverDisposable(Object owner, LifecycleEventObserver observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int kind = this.kind;
        LifecycleEventObserver lifecycleEventObserver = this.observer;
        Object obj = this.owner;
        switch (kind) {
            case 0:
                ((NavBackStackEntry) obj).getLifecycle().removeObserver((VisibilityObserver) lifecycleEventObserver);
                return;
            case 1:
                ((NavBackStackEntry) obj).getLifecycle().removeObserver(lifecycleEventObserver);
                return;
            default:
                ((DialogResultState) obj).backStackEntry.getLifecycle().removeObserver((ResultLifecycleObserver) lifecycleEventObserver);
                return;
        }
    }
}
