package viewmodels;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The lifecycle of one activity-retained component. It outlives configuration changes and ends
 * once, when the retained view model of the activity is cleared; a() then tells every listener.
 */
public final class HolderImpl implements ActivityRetainedLifecycle, Y1.j {
    private final Set<RetainedLifecycle.OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared = false;

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        checkNotCleared();
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        checkNotCleared();
        listeners.remove(listener);
    }

    /**
     * Ends the lifecycle. Listeners are called in the order they were added; none may be added or
     * removed afterwards.
     */
    @Override
    public void a() {
        checkMainThread();
        cleared = true;
        for (RetainedLifecycle.OnClearedListener listener : listeners) {
            listener.onCleared();
        }
    }

    private void checkNotCleared() {
        checkMainThread();
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
    }

    private static void checkMainThread() {
        if (android.os.Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }
}
