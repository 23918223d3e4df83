/*
 * Reads getSegment() from the Transition given at construction whenever invoked, returning its
 * current initial-to-target Segment with no caching in between.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentReader implements Function0 {
    public final Transition transition;

    public TransitionSegmentReader(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
