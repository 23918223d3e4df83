/*
 * Holds the application-wide SingletonComponent for the activity-retained scope. It also exposes
 * holderProvider, whose HolderProvider yields a new HolderImpl on each get.
 */
package app.activity.handlers;

import app.hilt.activity.ComponentFactory;
import app.hilt.activity.ComponentLifecycleCallbacks;
import components.ComponentHolder;
import javax.inject.Provider;
import providers.ProviderFactory;

public final class ActivityRetainedComponent implements ComponentLifecycleCallbacks, ComponentFactory, ComponentHolder {
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final Provider holderProvider;
    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponent(SingletonComponent singletonComponent2) {
        this.singletonComponent = singletonComponent2;
        // The ProviderFactory wrapper is built once here, and this final field hands the same
        // wrapper to every caller.
        this.holderProvider = ProviderFactory.create(new HolderProvider());
    }
}
