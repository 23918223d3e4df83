package dispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Supplies the coroutine scope that repositories and view models run their background work in.
 */
public final class DispatcherProvider {
    private DispatcherProvider() {
    }

    /**
     * Unscoped: every call makes a new scope. Work runs on the IO dispatcher, and the supervisor job
     * keeps one failed child from cancelling the others.
     */
    public static CoroutineScope provide() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }
}
