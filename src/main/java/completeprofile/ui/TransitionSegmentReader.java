/*
 * Reads the captured Transition's segment again on each invocation, giving callers the value
 * current at that moment.
 */
package completeprofile.ui;

import androidx.compose.animation.core.Transition;

public final class TransitionSegmentReader implements kotlin.jvm.functions.Function0 {
    public final Transition transition;

    public TransitionSegmentReader(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
