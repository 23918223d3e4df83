/*
 * Returns the captured Transition's current segment on every call, so the value is read when
 * invoked rather than when the object is built.
 */
package completeprofile.ui;

import androidx.compose.animation.core.Transition;

public final class TransitionSegmentProvider implements kotlin.jvm.functions.Function0 {
    public final Transition transition;

    public TransitionSegmentProvider(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
