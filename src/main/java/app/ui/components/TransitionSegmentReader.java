package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Callback that reads the Transition's segment at call time on every invocation.
 */
public final class TransitionSegmentReader implements a_2 {
    public final Transition transition;

    public TransitionSegmentReader(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
