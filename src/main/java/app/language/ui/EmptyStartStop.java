/*
 * A shared StartStopCallbacks that does nothing, for places where callbacks are required but none
 * should act.
 */
package app.language.ui;

public final class EmptyStartStop implements StartStopCallbacks {
    public static final EmptyStartStop INSTANCE = new EmptyStartStop();

    @Override
    public void run() {
    }

    @Override
    public void stop() {
    }
}
