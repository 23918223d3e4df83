/*
 * Sends work onto the same TaskScheduler that backs DefaultDispatcher.Default, so both dispatchers
 * share one pool. Every task goes through g with true as its second argument, and yields also pass
 * true as the third. A parallelism limit at or above SchedulerConfig.d returns this dispatcher
 * itself when no name is given.
 */
package app.dispatch2;

import kotlinx.coroutines.CoroutineDispatcher;

import O2.n;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        // Reading Default on first use runs DefaultDispatcher's static initializer, so backend is
        // already set here.
        TaskScheduler backend = DefaultDispatcher.Default.backend;

        backend.g(runnable, true, false);
    }

    @Override
    public final void dispatchYield(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        TaskScheduler backend = DefaultDispatcher.Default.backend;

        backend.g(runnable, true, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        O2.a_2.a(parallelism);
        if (parallelism >= SchedulerConfig.d) {
            return name != null ? new n(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
