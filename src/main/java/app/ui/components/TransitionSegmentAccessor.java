package app.ui.components;

import androidx.compose.animation.core.Transition;

import x2.a_2;

/**
 * Returns transition.getSegment() freshly on each invocation of this callback.
 */
public final class TransitionSegmentAccessor implements a_2 {
    public final Transition transition;

    public TransitionSegmentAccessor(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
