/*
 * Tells the view-model factory which class names this graph serves and hands out builders for
 * ViewModelComponent. Adding or renaming a view model means changing both this key list and
 * getHiltViewModelMap, since both use the same eight names in the same order.
 */
package app.activity.handlers;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

import providers.KeyMap;

public final class ViewModelKeyComponent extends ComponentBase {
    public final ActivityRetainedComponent activityRetainedComponent;
    public final SingletonComponent singletonComponent;

    public ViewModelKeyComponent(SingletonComponent singletonComponent2, ActivityRetainedComponent activityRetainedComponent2) {
        this.singletonComponent = singletonComponent2;
        this.activityRetainedComponent = activityRetainedComponent2;
    }

    public final KeyMap viewModelKeys() {
        // Builds a new map on every call with each value true; getViewModelKeys reads only its
        // keys.
        return new KeyMap(ImmutableMap.builderWithExpectedSize(8).put("fenterio.FenteRioViewModel", true).put("app.completeprofile.CompleteProfileViewModel", true).put("app.countries.CountriesViewModel", true).put("app.language.ui.LanguagesViewModel", true).put("app.login.LoginViewModel", true).put("app.settings.VideoChatViewModel", true).put("app.videochat.VideoChatViewModel", true).put("webinfo.WebInfoViewModel", true).build());
    }

    /**
     * The class names the library's view-model factory builds through this graph; the names are
     * those of viewModelKeys and of ViewModelComponent.getHiltViewModelMap.
     */
    @Override
    public Set<String> getViewModelKeys() {
        return viewModelKeys().keySet();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder that shares the same singleton and activity-retained
        // components.
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }
}
