/*
 * Two callbacks, run and stop, which LifecycleAction calls by index.
 */
package app.language.ui;

public interface StartStopCallbacks {
    void run();

    void stop();
}
