/*
 * Reads the transition's current segment on every invoke, so a caller holding this function gets
 * the segment in effect at the time of the call.
 */
package app.ui.animation;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentReader implements Function0 {
    public final Transition transition;

    public TransitionSegmentReader(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
