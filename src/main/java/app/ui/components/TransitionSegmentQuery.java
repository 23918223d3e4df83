/*
 * Invoke asks the stored Transition for its Segment each time; the result reflects whichever
 * initial and target states the transition holds at that call.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentQuery implements Function0 {
    public final Transition transition;

    public TransitionSegmentQuery(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
