/*
 * Creates the one shared default dispatcher in a static initializer. It gives the dispatcher a
 * TaskScheduler built from SchedulerConfig's keep-alive time, name, core size and max size, in
 * that order. Closing it always throws.
 */
package app.dispatch2;

import kotlinx.coroutines.CoroutineDispatcher;

import O2.n;

public final class DefaultDispatcher extends DispatcherBase {
    public static final DefaultDispatcher Default;

    static {
        int corePoolSize = SchedulerConfig.c;
        int maxPoolSize = SchedulerConfig.d;
        long keepAliveTime = SchedulerConfig.e;
        String schedulerName = SchedulerConfig.a;

        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();

        defaultDispatcher.backend = new TaskScheduler(keepAliveTime, schedulerName, corePoolSize, maxPoolSize);

        Default = defaultDispatcher;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        O2.a_2.a(parallelism);
        // A limit at or above the core pool size narrows nothing, so the dispatcher returns itself
        // when no name is given. For example, it does so for 8 when SchedulerConfig.c is 8.
        if (parallelism >= SchedulerConfig.c) {
            return name != null ? new n(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
