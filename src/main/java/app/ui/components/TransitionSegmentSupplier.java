package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Yields whatever segment the Transition holds at the moment of each call.
 */
public final class TransitionSegmentSupplier implements a_2 {
    public final Transition transition;

    public TransitionSegmentSupplier(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
