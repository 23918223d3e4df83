package viewmodels;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/**
 * The activity component as the library's view-model factory reaches it: it names the view-model
 * classes the graph builds (getViewModelKeys) and builds a view-model component for each new view
 * model (getViewModelComponentBuilder).
 */
public interface ComponentOwner extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
