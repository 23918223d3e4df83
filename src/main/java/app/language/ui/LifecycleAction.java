/*
 * Wraps a StartStopCallbacks as a no-argument function: index 1 calls stop, index 0 and any other
 * index call run, and Unit is returned.
 */
package app.language.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LifecycleAction implements Function0 {

    public final int index;
    public final StartStopCallbacks callbacks;

    public LifecycleAction(StartStopCallbacks callbacks, int index) {
        this.index = index;
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke() {

        switch (index) {

            case 0:
                callbacks.run();
                return Unit.INSTANCE;

            case 1:
                callbacks.stop();
                return Unit.INSTANCE;

            // Any index other than 0 or 1 falls back to run.
            default:
                callbacks.run();
                return Unit.INSTANCE;
        }
    }
}
