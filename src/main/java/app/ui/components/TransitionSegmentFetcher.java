/*
 * Defers reading a Transition's Segment to call time; invoke returns getSegment() of the
 * constructor's transition, holding its initial and target states.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentFetcher implements Function0 {
    public final Transition transition;

    public TransitionSegmentFetcher(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
