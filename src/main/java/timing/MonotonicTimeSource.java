/*
 * Singleton time source whose marks hold the nanoseconds elapsed since MonotonicClock was loaded,
 * so marks are comparable only within one process run.
 */
package timing;

public final class MonotonicTimeSource implements TimeSource {
    public static final MonotonicTimeSource INSTANCE;

    static {
        INSTANCE = new MonotonicTimeSource();
    }

    @Override  // timing.TimeSource
    public final TimeSpans markNow() {
        long elapsed = MonotonicClock.elapsedNanos();
        return new TimeSpans(elapsed);
    }

    @Override
    public final String toString() {
        // Reading the field makes sure MonotonicClock is initialized
        int zero = MonotonicClock.ZERO;
        return "TimeSource(System.nanoTime())";
    }
}
