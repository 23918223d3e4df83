/*
 * Wraps a Compose Transition as a Function0 that returns transition.getTargetState(), the state
 * the transition is moving toward, read fresh on each call. The kind field steers a switch with
 * cases 0 to 28 and a default, but every branch makes the same call, so instances differ only in
 * which Transition they hold.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionTargetStateGetter implements Function0 {
    /**
     * Any int is accepted; negative values and values above 28 fall to the default branch, which
     * returns the same target state as the numbered cases.
     */
    public final int kind;
    /**
     * Final and read on every invoke, so the returned target state reflects the transition at call
     * time, not at construction.
     */
    public final Transition transition;

    public TransitionTargetStateGetter(Transition transition, int kind) {
        super();
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        // To make one kind return something else, edit just its case; as it stands, kind 3 and
        // kind 40 both return the same getTargetState() value.
        switch (this.kind) {
            case 0:
                return this.transition.getTargetState();
            case 1:
                return this.transition.getTargetState();
            case 2:
                return this.transition.getTargetState();
            case 3:
                return this.transition.getTargetState();
            case 4:
                return this.transition.getTargetState();
            case 5:
                return this.transition.getTargetState();
            case 6:
                return this.transition.getTargetState();
            case 7:
                return this.transition.getTargetState();
            case 8:
                return this.transition.getTargetState();
            case 9:
                return this.transition.getTargetState();
            case 10:
                return this.transition.getTargetState();
            case 11:
                return this.transition.getTargetState();
            case 12:
                return this.transition.getTargetState();
            case 13:
                return this.transition.getTargetState();
            case 14:
                return this.transition.getTargetState();
            case 15:
                return this.transition.getTargetState();
            case 16:
                return this.transition.getTargetState();
            case 17:
                return this.transition.getTargetState();
            case 18:
                return this.transition.getTargetState();
            case 19:
                return this.transition.getTargetState();
            case 20:
                return this.transition.getTargetState();
            case 21:
                return this.transition.getTargetState();
            case 22:
                return this.transition.getTargetState();
            case 23:
                return this.transition.getTargetState();
            case 24:
                return this.transition.getTargetState();
            case 25:
                return this.transition.getTargetState();
            case 26:
                return this.transition.getTargetState();
            case 27:
                return this.transition.getTargetState();
            case 28:
                return this.transition.getTargetState();
            default:
                return this.transition.getTargetState();
        }
    }
}
