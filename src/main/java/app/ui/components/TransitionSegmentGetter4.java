package app.ui.components;

import androidx.compose.animation.core.Transition;

import functions.Callback2;

/**
 * Nothing is cached; every invoke asks the transition for its segment.
 */
public final class TransitionSegmentGetter4 implements Callback2 {
    public final Transition transition;

    public TransitionSegmentGetter4(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
