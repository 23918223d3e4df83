/*
 * Sends coroutine dispatches to the TaskScheduler in the public backend field, which must be set
 * before any dispatch. I() exposes that scheduler as the Executor. Normal and yield dispatches
 * differ only in the int passed to TaskScheduler.l: 6 versus 2.
 */
package app.dispatch2;

import J2.b0_2;

import java.util.concurrent.Executor;

public abstract class DispatcherBase extends b0_2 {
    public TaskScheduler backend;

    @Override
    public final Executor I() {
        return this.backend;
    }

    @Override
    public final void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        TaskScheduler scheduler = this.backend;

        TaskScheduler.l(scheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        TaskScheduler scheduler = this.backend;

        TaskScheduler.l(scheduler, runnable, 2);
    }
}
