/*
 * Application-wide component holding the context module and eight providers, each a
 * ServiceProvider built with this component and an id. provideSessionRepository asks
 * RepositoryProvider for a repository from the context. provideNetworkRepository first sets the
 * global network config, then requests a network repository. createRepositoryBundle combines both
 * with a dispatcher into a NetworkManager2, and SwitchingProvider and InjectedApplication draw on
 * all of these.
 */
package app.activity.handlers;

import android.content.Context;

import app.cache.dialog.Config;
import app.hilt.activity.ComponentBinder;
import com.chat.api.data.diproviders.RepositoryProvider;
import com.chat.api.data.model.NetworkConfig;
import com.chat.api.domain.repository.NetworkRepository;
import com.chat.api.domain.repository.UserSessionRepository;
import com.services.FirebaseConfig;
import com.services.URLConfigModel;
import components.ComponentHolder;
import dispatchers.DispatcherProvider;
import modifiers.InteractionModifiers;
import modules.ContextModule;
import network.NetworkManager2;
import javax.inject.Provider;
import providers.ProviderFactory;

public final class SingletonComponent implements SingletonComponentOwner, ComponentBinder, ComponentHolder {
    public final Provider authenticationProvider;
    public final Provider chatProvider;
    public final Provider chatSocketProvider;
    public final ContextModule contextProvider;
    public final Provider dataStoreProvider;
    public final Provider interactorProvider;
    public final Provider preferencesManagerProvider;
    /**
     * Passed to every ServiceProvider; it is the same object as this.
     */
    public final SingletonComponent self = this;
    public final Provider serviceProvider;
    public final Provider sessionProvider;

    public SingletonComponent(ContextModule contextModule) {
        this.contextProvider = contextModule;
        // Callers cast get results as follows: preferencesManagerProvider to
        // SharedPreferencesManager, interactorProvider to VideoChatInteractor, dataStoreProvider
        // to DeveloperSettings, authenticationProvider to CurrentOnlineDataSource, serviceProvider
        // to RecentItems, chatSocketProvider to FaceDetector2 and sessionProvider to
        // NetworkMonitor.
        this.chatProvider = ProviderFactory.create(new ServiceProvider(this.self, 1));
        this.preferencesManagerProvider = ProviderFactory.create(new ServiceProvider(this.self, 0));
        this.serviceProvider = ProviderFactory.create(new ServiceProvider(this.self, 2));
        this.authenticationProvider = ProviderFactory.create(new ServiceProvider(this.self, 3));
        this.dataStoreProvider = ProviderFactory.create(new ServiceProvider(this.self, 6));
        this.chatSocketProvider = ProviderFactory.create(new ServiceProvider(this.self, 5));
        this.interactorProvider = ProviderFactory.create(new ServiceProvider(this.self, 4));
        this.sessionProvider = ProviderFactory.create(new ServiceProvider(this.self, 7));
    }

    public NetworkRepository provideNetworkRepository() {
        Context context = this.contextProvider.context;
        InteractionModifiers.checkNotNullFromProvides(context);
        UserSessionRepository sessionRepository = provideSessionRepository();
        URLConfigModel urlConfig = FirebaseConfig.INSTANCE.getCachedModel().getUrlConfig();
        // Dereferencing Config.instance throws NullPointerException if it is null, before
        // Config.size is read as the first NetworkConfig value.
        Config.instance.getClass();
        int i = Config.size;
        NetworkConfig networkConfig = new NetworkConfig(i, 1, urlConfig.getSocialURL(), urlConfig.getSocialBackdoorURL(), urlConfig.getBadWordsURLv2(), urlConfig.getPagesURL(), urlConfig.getUnbanURL(), urlConfig.getDictionariesURL(), urlConfig.getChatSocialURL());
        // Each call rebuilds the NetworkConfig from the current cached URL config and sets it on
        // NetworkRepository before the repository is requested, so the config step always comes
        // first.
        NetworkRepository.Companion.setUpConfig(networkConfig);
        // The social URL is used twice: as a NetworkConfig entry and as the first argument to
        // provideNetworkRepository.
        NetworkRepository provideNetworkRepository = RepositoryProvider.INSTANCE.provideNetworkRepository(urlConfig.getSocialURL(), false, sessionRepository, context);
        InteractionModifiers.checkNotNullFromProvides(provideNetworkRepository);
        return provideNetworkRepository;
    }

    public UserSessionRepository provideSessionRepository() {
        Context context = this.contextProvider.context;
        InteractionModifiers.checkNotNullFromProvides(context);
        UserSessionRepository provideSessionRepository = RepositoryProvider.INSTANCE.provideSessionRepository(context);
        InteractionModifiers.checkNotNullFromProvides(provideSessionRepository);
        return provideSessionRepository;
    }

    /**
     * Static builder used by SwitchingProvider id 5. One call runs provideNetworkRepository once
     * and provideSessionRepository twice: once inside it and once directly here.
     */
    public static NetworkManager2 createRepositoryBundle(SingletonComponent singletonComponent) {
        Context context = singletonComponent.contextProvider.context;
        InteractionModifiers.checkNotNullFromProvides(context);
        return new NetworkManager2(context, singletonComponent.provideNetworkRepository(), singletonComponent.provideSessionRepository(), DispatcherProvider.provide());
    }
}
