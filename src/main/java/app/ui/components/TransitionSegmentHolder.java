package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Callback that returns the Transition's segment as of each call.
 */
public final class TransitionSegmentHolder implements a_2 {
    public final Transition transition;

    public TransitionSegmentHolder(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
