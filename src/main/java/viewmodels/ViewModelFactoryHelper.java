package viewmodels;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Default view-model factory of an injected activity.
 */
public final class ViewModelFactoryHelper {
    private ViewModelFactoryHelper() {
    }

    /**
     * View models whose class the activity component names are built by the graph, each with a
     * view-model component of its own; any other class goes to delegateFactory. The activity must
     * own a component that is a ComponentOwner.
     */
    public static ViewModelProvider.Factory createFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return HiltViewModelFactory.createInternal(activity, delegateFactory);
    }
}
