/*
 * Wraps one Transition so that its segment, which holds the initial and target states, is read
 * afresh on every invoke, with nothing cached.
 */
package app.ui.components;

import androidx.compose.animation.core.Transition;

/**
 * Возвращает текущий сегмент Transition.
 */
public final class TransitionSegment4 implements kotlin.jvm.functions.Function0 {
    public final Transition transition;

    public TransitionSegment4(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
