/*
 * Each call returns whatever segment the captured Transition reports at that moment, so nothing is
 * cached between calls.
 */
package completeprofile.ui;

import androidx.compose.animation.core.Transition;

public final class TransitionSegmentSupplier implements kotlin.jvm.functions.Function0 {
    public final Transition transition;

    public TransitionSegmentSupplier(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
