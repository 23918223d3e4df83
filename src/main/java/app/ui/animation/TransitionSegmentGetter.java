package app.ui.animation;

import androidx.compose.animation.core.Transition;

import app.functions.Callback2;

/**
 * Holds the transition so the segment is read at call time.
 */
public final class TransitionSegmentGetter implements Callback2 {
    public final Transition transition;

    public TransitionSegmentGetter(Transition transition) {
        this.transition = transition;
    }

    @Override // app.functions.Callback2
    public final Object invoke() {
        // Returns the segment fresh on every call, never a cached one.
        return this.transition.getSegment();
    }
}
