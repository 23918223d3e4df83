package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Supplies the Transition's current segment whenever the callback is invoked.
 */
public final class TransitionSegmentSource implements a_2 {
    public final Transition transition;

    public TransitionSegmentSource(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
