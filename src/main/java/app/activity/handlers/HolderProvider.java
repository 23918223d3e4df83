/*
 * Provider whose every get call returns a newly built HolderImpl, so no instance is shared between
 * callers.
 */
package app.activity.handlers;

import providers.Provider;
import viewmodels.HolderImpl;

public final class HolderProvider implements Provider {
    public HolderProvider() {
    }

    @Override
    public final Object get() {
        return new HolderImpl();
    }
}
