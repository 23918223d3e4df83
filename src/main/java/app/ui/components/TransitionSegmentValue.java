package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Callback reading the Transition's segment anew on every call.
 */
public final class TransitionSegmentValue implements a_2 {
    public final Transition transition;

    public TransitionSegmentValue(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
