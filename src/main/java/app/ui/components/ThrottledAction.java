/*
 * Gates a callback on a click timestamp shared through the static ClickModifiers.lastClickTime, so
 * every instance, whatever its kind, throttles against the same last click. All four cases of
 * invoke run the same steps: compare the current wall-clock time with that timestamp, run the
 * action if enough time has passed, then store the new time.
 */
package app.ui.components;

import app.ui.ClickModifiers;
import kotlin.jvm.functions.Function0;

/* Runs the action only when at least intervalMillis have passed since the last recorded click. */
public final class ThrottledAction implements Function0 {

    /**
     * Selects a case in invoke, but cases 0 to 2 and the default run identical code, so kind does
     * not change the behaviour.
     */
    public final int kind;
    public final long intervalMillis;
    public final Function0 action;

    public ThrottledAction(Function0 callback2, long intervalMillis, int kind) {
        super();
        this.kind = kind;
        this.intervalMillis = intervalMillis;
        this.action = callback2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 $action = this.action;
                long intervalMillis = this.intervalMillis;
                long now = System.currentTimeMillis();
                // With intervalMillis 500 and lastClickTime 1000, a call at 1400 gives 400 and
                // does nothing, while one at 1500 gives 500, runs the action and stores 1500.
                if (now - ClickModifiers.lastClickTime >= intervalMillis) {
                    if ($action != null) {
                        $action.invoke();
                    }
                    // Stored after the action returns, so an action that throws leaves the old
                    // timestamp; a null action still records the time and blocks calls within the
                    // interval.
                    ClickModifiers.lastClickTime = now;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Function0 $action2 = this.action;
                long intervalMillis2 = this.intervalMillis;
                long now2 = System.currentTimeMillis();
                if (now2 - ClickModifiers.lastClickTime >= intervalMillis2) {
                    if ($action2 != null) {
                        $action2.invoke();
                    }
                    ClickModifiers.lastClickTime = now2;
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Function0 $action3 = this.action;
                long intervalMillis3 = this.intervalMillis;
                long now3 = System.currentTimeMillis();
                if (now3 - ClickModifiers.lastClickTime >= intervalMillis3) {
                    if ($action3 != null) {
                        $action3.invoke();
                    }
                    ClickModifiers.lastClickTime = now3;
                }
                return kotlin.Unit.INSTANCE;
            default:
                Function0 $action4 = this.action;
                long intervalMillis4 = this.intervalMillis;
                long now4 = System.currentTimeMillis();
                if (now4 - ClickModifiers.lastClickTime >= intervalMillis4) {
                    if ($action4 != null) {
                        $action4.invoke();
                    }
                    ClickModifiers.lastClickTime = now4;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
