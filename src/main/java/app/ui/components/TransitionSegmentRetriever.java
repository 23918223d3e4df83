/*
 * Retrieves the Segment of one fixed Transition when called, so a consumer given this Function0
 * reads the transition's present initial and target states each time.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentRetriever implements Function0 {
    public final Transition transition;

    public TransitionSegmentRetriever(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
