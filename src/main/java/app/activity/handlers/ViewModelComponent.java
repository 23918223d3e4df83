/*
 * Per-view-model component holding the SavedStateHandle and eight SwitchingProviders, ids 0 to 7,
 * all bound to the singleton component. getHiltViewModelMap keys each provider by the class name
 * of what it builds. The library's factory can then look a name up and call get on the matching
 * provider.
 */
package app.activity.handlers;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponent extends ViewModelComponentBase {
    /**
     * Passed by SwitchingProvider ids 0 and 1 into the view models they build.
     */
    public final SavedStateHandle savedStateHandle;
    public final SingletonComponent singletonComponent;
    public final SwitchingProvider callViewModelProvider;
    public final SwitchingProvider chatViewModelProvider;
    public final SwitchingProvider homeViewModelProvider;
    public final SwitchingProvider loginViewModelProvider;
    public final SwitchingProvider profileViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider splashViewModelProvider;
    public final SwitchingProvider videoChatViewModelProvider;

    public ViewModelComponent(SingletonComponent singletonComponent2, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle2) {
        this.singletonComponent = singletonComponent2;
        this.savedStateHandle = savedStateHandle2;
        // The id, not the field name, decides the result: id 0 yields FenteRioViewModel, id 4
        // LoginViewModel, id 5 app.settings.VideoChatViewModel and id 6
        // app.videochat.VideoChatViewModel.
        this.videoChatViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 0);
        this.chatViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 1);
        this.loginViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 2);
        this.settingsViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 3);
        this.profileViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 4);
        this.homeViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 5);
        this.callViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 6);
        this.splashViewModelProvider = new SwitchingProvider(this.singletonComponent, this, 7);
    }

    /**
     * Maps each view-model class name of ViewModelKeyComponent.viewModelKeys to its provider here.
     * Each get() builds a new view model.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // For example, a request for app.login.LoginViewModel finds profileViewModelProvider,
        // whose id 4 builds the LoginViewModel. Guava's builder throws IllegalArgumentException on
        // build if a key repeats, so each name must appear once.
        return (Map) ImmutableMap.builderWithExpectedSize(8).put("fenterio.FenteRioViewModel", this.videoChatViewModelProvider).put("app.completeprofile.CompleteProfileViewModel", this.chatViewModelProvider).put("app.countries.CountriesViewModel", this.loginViewModelProvider).put("app.language.ui.LanguagesViewModel", this.settingsViewModelProvider).put("app.login.LoginViewModel", this.profileViewModelProvider).put("app.settings.VideoChatViewModel", this.homeViewModelProvider).put("app.videochat.VideoChatViewModel", this.callViewModelProvider).put("webinfo.WebInfoViewModel", this.splashViewModelProvider).build();
    }

    /**
     * No view model of this graph takes assisted arguments.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
