package app.ui.components;

import androidx.compose.animation.core.Transition;

import functions.Callback2;

/**
 * Each invoke returns the segment the transition holds at call time.
 */
public final class TransitionSegmentGetter2 implements Callback2 {
    public final Transition transition;

    public TransitionSegmentGetter2(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
