/*
 * Supplies the boolean transition's segment on demand. The segment is read from the transition at
 * each call, not fixed when this object is built.
 */
package login.ui;

import androidx.compose.animation.core.Transition;
import kotlin.jvm.functions.Function0;

public final class TransitionSegmentFetcher implements Function0 {
    public final Transition<Boolean> $this_TransitionLifecycle;

    public TransitionSegmentFetcher(Transition<Boolean> transition) {
        this.$this_TransitionLifecycle = transition;
    }

    @Override
    public final Object invoke() {
        return this.$this_TransitionLifecycle.getSegment();
    }
}
