/*
 * Serves as a Function0 source of a Transition's Segment; each call goes straight to getSegment,
 * yielding the initial and target states current then.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSource implements Function0 {
    public final Transition transition;

    public TransitionSegmentSource(Transition transition) {
        super();
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
