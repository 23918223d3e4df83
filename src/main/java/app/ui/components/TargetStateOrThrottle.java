/*
 * Serves two roles chosen by kind. For kinds 0 through 23, invoke returns the target state of the
 * Transition held in target. For any other kind, target is run as a no-argument function at most
 * once per 200 ms window. The window is shared state: every instance in the throttling role reads
 * and writes the static ClickModifiers.lastClickTime, so a call on one instance holds back calls
 * on the others.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;
import app.ui.ClickModifiers;

public final class TargetStateOrThrottle implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * The type of target must match kind, a Transition for 0 to 23 and a Function0 otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public TargetStateOrThrottle(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Negative kinds and kinds above 23 also fall through to the throttling branch.
        switch (this.kind) {
            case 0:
                return ((Transition) this.target).getTargetState();
            case 1:
                return ((Transition) this.target).getTargetState();
            case 2:
                return ((Transition) this.target).getTargetState();
            case 3:
                return ((Transition) this.target).getTargetState();
            case 4:
                return ((Transition) this.target).getTargetState();
            case 5:
                return ((Transition) this.target).getTargetState();
            case 6:
                return ((Transition) this.target).getTargetState();
            case 7:
                return ((Transition) this.target).getTargetState();
            case 8:
                return ((Transition) this.target).getTargetState();
            case 9:
                return ((Transition) this.target).getTargetState();
            case 10:
                return ((Transition) this.target).getTargetState();
            case 11:
                return ((Transition) this.target).getTargetState();
            case 12:
                return ((Transition) this.target).getTargetState();
            case 13:
                return ((Transition) this.target).getTargetState();
            case 14:
                return ((Transition) this.target).getTargetState();
            case 15:
                return ((Transition) this.target).getTargetState();
            case 16:
                return ((Transition) this.target).getTargetState();
            case 17:
                return ((Transition) this.target).getTargetState();
            case 18:
                return ((Transition) this.target).getTargetState();
            case 19:
                return ((Transition) this.target).getTargetState();
            case 20:
                return ((Transition) this.target).getTargetState();
            case 21:
                return ((Transition) this.target).getTargetState();
            case 22:
                return ((Transition) this.target).getTargetState();
            case 23:
                return ((Transition) this.target).getTargetState();
            // Предотвращение частого нажатия
            default:
                // Worked case: with lastClickTime at 1000, a call at 1150 gives 150 and is dropped
                // without touching the stored time. A call at 1200 gives 200, so it runs and
                // stores 1200.
                long now = System.currentTimeMillis();
                if (now - ClickModifiers.lastClickTime >= 200L) {
                    ((kotlin.jvm.functions.Function0) this.target).invoke();
                    // The time is stored only after the function returns, so if the function
                    // throws, lastClickTime is not updated and the next call is not held back.
                    ClickModifiers.lastClickTime = now;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
