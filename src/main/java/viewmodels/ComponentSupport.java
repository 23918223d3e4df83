package viewmodels;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * A view-model component as the library's view-model factory reaches it: getHiltViewModelMap maps
 * each view-model class name to the provider that builds it.
 */
public interface ComponentSupport extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
