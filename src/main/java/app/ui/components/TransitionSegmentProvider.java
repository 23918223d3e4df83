/*
 * Exposes the live Segment of a stored Transition through Function0, so code holding this object
 * gets fresh initial and target states on every call.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentProvider implements Function0 {
    public final Transition transition;

    public TransitionSegmentProvider(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
