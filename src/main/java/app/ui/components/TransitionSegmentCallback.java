/*
 * Returns the stored Transition's current Segment each time it is invoked, so the caller sees the
 * initial and target states in effect then.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentCallback implements Function0 {
    public final Transition transition;

    public TransitionSegmentCallback(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
