/*
 * Lets a caller read a Transition's current Segment, with its initial and target states, lazily:
 * each invoke calls getSegment on the stored transition.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentAccessor implements Function0 {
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
