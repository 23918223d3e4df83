/*
 * Provider that builds one view model per get call, choosing the kind by the id fixed at
 * construction; ViewModelComponent makes one instance for each id from 0 to 7. Each branch gathers
 * its dependencies from the singleton component's providers and repository methods, plus the
 * SavedStateHandle for ids 0 and 1. Any other id throws AssertionError carrying that id.
 */
package app.activity.handlers;

import android.content.Context;

import com.chat.api.data.diproviders.RepositoryProvider;
import com.chat.api.domain.repository.AuthRepository;
import com.chat.api.domain.repository.NetworkRepository;
import com.chat.api.domain.repository.SocialSocketRepository;
import com.chat.api.domain.repository.UserSessionRepository;
import com.lanritia.VideoChatInteractor;
import com.syvitra.SharedPreferencesManager;

import app.devsettings.DeveloperSettings;
import app.dispatch.ScreenState;
import app.facedetect.FaceDetector2;
import app.state.RecentItems;
import countries.CountryConstants;
import dispatchers.DispatcherProvider;
import modifiers.InteractionModifiers;
import network.NetworkMonitor;
import network.CurrentOnlineDataSource;
import javax.inject.Provider;
import app.completeprofile.data.RemoteProfileRepository;

public final class SwitchingProvider implements Provider {
    /**
     * Selects the branch in get and never changes for the life of the instance.
     */
    public final int id;
    public final SingletonComponent singletonComponent;
    /**
     * Source of the SavedStateHandle. When built by ViewModelComponent, its singletonComponent is
     * the same object as this.singletonComponent, so a branch reading either one gets the same
     * providers.
     */
    public final ViewModelComponent viewModelComponent;

    public SwitchingProvider(SingletonComponent singletonComponent2, ViewModelComponent viewModelComponent2, int i) {
        this.singletonComponent = singletonComponent2;
        this.viewModelComponent = viewModelComponent2;
        this.id = i;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            // Id 0 builds a FenteRioViewModel from the context, the interactor and the saved state
            // handle.
            case 0:
                Context context = this.singletonComponent.contextProvider.context;
                InteractionModifiers.checkNotNullFromProvides(context);
                return new fenterio.FenteRioViewModel(context, (VideoChatInteractor) this.singletonComponent.interactorProvider.get(), this.viewModelComponent.savedStateHandle);
            // Id 1 builds a CompleteProfileViewModel: a RemoteProfileRepository over a network
            // repository, a social socket repository and the preferences manager, together with
            // the saved state handle and a dispatcher.
            case 1:
                Context context2 = this.singletonComponent.contextProvider.context;
                InteractionModifiers.checkNotNullFromProvides(context2);
                NetworkRepository provideNetworkRepository = this.singletonComponent.provideNetworkRepository();
                // provideSessionRepository runs three times in this branch: once inside
                // provideNetworkRepository, once here for the socket repository, and once more as
                // an argument to RemoteProfileRepository.
                UserSessionRepository provideSessionRepository = this.singletonComponent.provideSessionRepository();
                SocialSocketRepository provideSocialSocketRepository = RepositoryProvider.INSTANCE.provideSocialSocketRepository(provideSessionRepository);
                InteractionModifiers.checkNotNullFromProvides(provideSocialSocketRepository);
                return new app.completeprofile.CompleteProfileViewModel(context2, new RemoteProfileRepository(provideNetworkRepository, provideSocialSocketRepository, this.singletonComponent.provideSessionRepository(), (SharedPreferencesManager) this.singletonComponent.preferencesManagerProvider.get()), this.viewModelComponent.savedStateHandle, DispatcherProvider.provide());
            // Id 2 builds a CountriesViewModel from CountryConstants over the context and
            // preferences, plus developer settings.
            case 2:
                Object countryCompanion = CountryConstants.Companion;
                SingletonComponent singletonComponent2 = this.viewModelComponent.singletonComponent;
                Context context3 = singletonComponent2.contextProvider.context;
                InteractionModifiers.checkNotNullFromProvides(context3);
                return new app.countries.CountriesViewModel(new CountryConstants(context3, (SharedPreferencesManager) singletonComponent2.preferencesManagerProvider.get()), (DeveloperSettings) this.singletonComponent.dataStoreProvider.get());
            // Id 3 needs only the preferences manager.
            case 3:
                return new app.language.ui.LanguagesViewModel((SharedPreferencesManager) this.singletonComponent.preferencesManagerProvider.get());
            // Id 4 builds a LoginViewModel. ScreenState gets one network repository and an
            // AuthRepository built on a second one, so provideNetworkRepository, and with it the
            // config setup, runs twice.
            case 4:
                SingletonComponent singletonComponent3 = this.viewModelComponent.singletonComponent;
                Context context4 = singletonComponent3.contextProvider.context;
                InteractionModifiers.checkNotNullFromProvides(context4);
                NetworkRepository provideNetworkRepository2 = singletonComponent3.provideNetworkRepository();
                NetworkRepository provideNetworkRepository3 = singletonComponent3.provideNetworkRepository();
                UserSessionRepository provideSessionRepository2 = singletonComponent3.provideSessionRepository();
                AuthRepository provideAuthRepository = RepositoryProvider.INSTANCE.provideAuthRepository(provideNetworkRepository3, provideSessionRepository2);
                InteractionModifiers.checkNotNullFromProvides(provideAuthRepository);
                return new app.login.LoginViewModel(new ScreenState(context4, provideNetworkRepository2, provideAuthRepository, singletonComponent3.provideSessionRepository(), DispatcherProvider.provide(), (SharedPreferencesManager) singletonComponent3.preferencesManagerProvider.get()), (CurrentOnlineDataSource) this.singletonComponent.authenticationProvider.get());
            // Id 5 builds app.settings.VideoChatViewModel, the branch with the most dependencies,
            // including the NetworkManager2 from createRepositoryBundle.
            case 5:
                Object videoChatCompanion = app.settings.VideoChatViewModel.Companion;
                Context context5 = this.singletonComponent.contextProvider.context;
                InteractionModifiers.checkNotNullFromProvides(context5);
                return new app.settings.VideoChatViewModel(context5, (DeveloperSettings) this.singletonComponent.dataStoreProvider.get(), (SharedPreferencesManager) this.singletonComponent.preferencesManagerProvider.get(), SingletonComponent.createRepositoryBundle(this.singletonComponent), this.singletonComponent.provideSessionRepository(), (VideoChatInteractor) this.singletonComponent.interactorProvider.get(), (RecentItems) this.singletonComponent.serviceProvider.get(), (FaceDetector2) this.singletonComponent.chatSocketProvider.get());
            // Id 6 builds app.videochat.VideoChatViewModel from providers only; it calls no
            // repository method directly.
            case 6:
                Context context6 = this.singletonComponent.contextProvider.context;
                InteractionModifiers.checkNotNullFromProvides(context6);
                return new app.videochat.VideoChatViewModel(context6, (NetworkMonitor) this.singletonComponent.sessionProvider.get(), (CurrentOnlineDataSource) this.singletonComponent.authenticationProvider.get(), (SharedPreferencesManager) this.singletonComponent.preferencesManagerProvider.get(), (FaceDetector2) this.singletonComponent.chatSocketProvider.get(), (RecentItems) this.singletonComponent.serviceProvider.get(), (VideoChatInteractor) this.singletonComponent.interactorProvider.get(), (DeveloperSettings) this.singletonComponent.dataStoreProvider.get());
            // Id 7 builds WebInfoViewModel, which takes no dependencies.
            case 7:
                return new webinfo.WebInfoViewModel();
            // Reached only for an id outside 0 to 7; ViewModelComponent never passes one.
            default:
                throw new AssertionError(this.id);
        }
    }
}
