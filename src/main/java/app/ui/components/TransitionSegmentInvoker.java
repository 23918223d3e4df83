package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

public final class TransitionSegmentInvoker implements a_2 {
    public final Transition transition;

    public TransitionSegmentInvoker(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
