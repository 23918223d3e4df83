/*
 * Records System.nanoTime() once at class load and measures elapsed time from that origin.
 */
package timing;

public abstract class MonotonicClock implements TimeSource {
    public static final int ZERO;
    public static final long startNanos;

    static {
        ZERO = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - MonotonicClock.startNanos;
    }
}
