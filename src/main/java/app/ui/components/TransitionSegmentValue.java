/*
 * Wraps one Transition and returns its Segment when invoked, computing it on each call so the
 * initial and target states are read as they currently are.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentValue implements Function0 {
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
