/*
 * Resolves to the held Transition's current Segment on every invoke; since the value is not
 * stored, later calls can return different initial and target states.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentResolver implements Function0 {
    public final Transition transition;

    public TransitionSegmentResolver(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
