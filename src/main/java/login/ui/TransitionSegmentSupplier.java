package login.ui;

import androidx.compose.animation.core.Transition;
import kotlin.jvm.functions.Function0;

/**
 * Returns the transition's current segment each time it is invoked, so a caller polling it sees
 * each new segment as the boolean transition moves. It behaves the same as
 * TransitionSegmentFetcher.
 */
public final class TransitionSegmentSupplier implements Function0 {
    public final Transition<Boolean> $this_TransitionLifecycle;

    public TransitionSegmentSupplier(Transition<Boolean> transition) {
        this.$this_TransitionLifecycle = transition;
    }

    @Override
    public final Object invoke() {
        return this.$this_TransitionLifecycle.getSegment();
    }
}
