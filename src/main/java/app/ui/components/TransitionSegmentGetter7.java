package app.ui.components;

import androidx.compose.animation.core.Transition;

import functions.Callback2;

public final class TransitionSegmentGetter7 implements Callback2 {
    public final Transition transition;

    public TransitionSegmentGetter7(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
