/*
 * Wraps a coroutine dispatcher under a fixed display name. dispatch, dispatchYield and
 * isDispatchNeeded go straight to the wrapped dispatcher. The K_2 operations E and m go to that
 * dispatcher only when it is itself a K_2, and otherwise to H_2.a. toString returns the name
 * alone, so the name is what appears wherever this dispatcher is printed.
 */
package app.coroutines.core;

import J2.H0_2;
import J2.H_2;
import J2.K_2;
import J2.S;
import J2.m;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NamedDispatcher extends CoroutineDispatcher implements K_2 {
    /**
     * Fixed at construction and never null: it is either the wrapped dispatcher or H_2.a.
     */
    public final K_2 delay;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    /**
     * Example: wrapping a dispatcher that is not a K_2 sends dispatch calls to it but sends E and
     * m to H_2.a.
     */
    public NamedDispatcher(final CoroutineDispatcher dispatcher, final String name) {
        K_2 candidate;
        if (dispatcher instanceof K_2) {
            candidate = (K_2)dispatcher;
        }
        else {
            candidate = null;
        }
        // Falls back to the default delay when the wrapped dispatcher has none.
        this.delay = candidate == null ? H_2.a : candidate;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final void E(final long time, final m continuation) {
        this.delay.E(time, continuation);
    }

    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        this.dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(final CoroutineContext coroutineContext, final Runnable runnable) {
        this.dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(final CoroutineContext coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }

    @Override
    public final S m(final long time, final H0_2 block, final CoroutineContext coroutineContext) {
        return this.delay.m(time, block, coroutineContext);
    }

    @Override
    public final String toString() {
        // Returns only the given name; the wrapped dispatcher's own description does not appear.
        return this.name;
    }
}
