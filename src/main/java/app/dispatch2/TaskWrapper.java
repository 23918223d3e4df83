/*
 * Wraps a plain Runnable as a ScheduledTask, running it unchanged and giving it a readable
 * description.
 */
package app.dispatch2;

import J2.F_2;

public final class TaskWrapper extends ScheduledTask {
    public final Runnable block;

    public TaskWrapper(Runnable block, long time, boolean blocking) {
        super(time, blocking);
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        // The output has the form Task[SimpleName@X, time, Blocking], where X is F_2.q of the
        // block. The last part reads Non-blocking when blocking is false.
        StringBuilder sb = new StringBuilder("Task[");

        Runnable runnable = this.block;

        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(F_2.q(runnable));
        sb.append(", ");
        sb.append(this.time);
        sb.append(", ");
        return androidx.compose.animation.c_2.m(']', this.blocking ? "Blocking" : "Non-blocking", sb);
    }
}
