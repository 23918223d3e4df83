/*
 * Keeps one Transition and, on each invoke, hands back its current Segment, so the pair of initial
 * and target states is read late.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentHolder implements Function0 {
    public final Transition transition;

    public TransitionSegmentHolder(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
