package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Returns the segment held by the Transition at invocation time.
 */
public final class TransitionSegmentQuery implements a_2 {
    public final Transition transition;

    public TransitionSegmentQuery(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
