/*
 * Each invoke returns the Segment of the held Transition, the pair of initial and target states
 * current at that moment, not at construction.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
