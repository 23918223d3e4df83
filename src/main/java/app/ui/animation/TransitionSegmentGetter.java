/*
 * Exposes a transition's current segment, which holds its initial and target states, as a
 * no-argument function that reads the segment again on each call.
 */
package app.ui.animation;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
