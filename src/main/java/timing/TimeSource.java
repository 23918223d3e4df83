/*
 * Contract for clocks that capture the current instant as a TimeSpans mark.
 */
package timing;

public interface TimeSource {
    TimeSpans markNow();
}
