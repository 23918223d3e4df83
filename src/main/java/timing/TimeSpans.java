package timing;

/**
 * A mark of monotonic time: the nanoseconds elapsed since MonotonicClock's origin when the mark
 * was taken. Marks and readings from MonotonicClock.elapsedNanos share that origin, so they can
 * be subtracted from each other.
 */
public final class TimeSpans {
    public final long reading;

    public TimeSpans(long reading) {
        this.reading = reading;
    }

    /**
     * Nanoseconds elapsed since a reading taken earlier with MonotonicClock.elapsedNanos.
     */
    public static long since(long startNanos) {
        return MonotonicClock.elapsedNanos() - startNanos;
    }
}
