/*
 * Wraps one Transition as a Function0; each invoke calls getSegment on it anew, so the result
 * reflects the transition's current segment.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter1 implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter1(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
