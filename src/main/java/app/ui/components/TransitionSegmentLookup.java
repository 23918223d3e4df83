/*
 * A no-argument function over one Transition: invoke returns that transition's Segment as it
 * stands at the moment of the call, initial and target.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentLookup implements Function0 {
    public final Transition transition;

    public TransitionSegmentLookup(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
