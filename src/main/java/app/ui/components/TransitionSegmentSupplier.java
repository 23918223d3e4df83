/*
 * Supplies getSegment() of the constructor's Transition each time it is invoked, so the returned
 * Segment tracks the transition's initial and target states as they change.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier implements Function0 {
    public final Transition transition;

    public TransitionSegmentSupplier(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
