/*
 * Base for runnable tasks that carry a mutable long time value and a blocking flag, both set by
 * the constructor.
 */
package app.dispatch2;

public abstract class ScheduledTask implements Runnable {
    public long time;
    public boolean blocking;

    public ScheduledTask(long time, boolean blocking) {
        this.time = time;
        this.blocking = blocking;
    }
}
