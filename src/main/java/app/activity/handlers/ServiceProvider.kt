/*
 * Creates dependency instances on demand for SingletonComponent, with one provider object per
 * index. get switches on the index: 0 to 7 each build a new object, and any other index throws
 * AssertionError. The builders read the context, Gson, preferences, socket, service and developer
 * settings from the component's other providers. Index 4 assembles VideoChatInteractor from
 * several repositories and four provided instances, so it depends on those providers returning the
 * types its casts expect.
 */
package app.activity.handlers

import network.NetworkMonitor as ContextDataStore
import network.CurrentOnlineDataSource as LocalDataStore
import app.devsettings.DeveloperSettings as DeveloperMode
import app.inject.ProvisionChecks
import app.provider.InstanceProvider
import app.state.RecentItems as AppService
import app.facedetect.FaceDetectorSelector as ChatSocketImpl
import app.facedetect.FaceDetector2 as ChatSocketInterface
import com.chat.api.data.diproviders.RepositoryProvider
import com.google.gson.Gson
import com.lanritia.VideoChatInteractor
import com.syvitra.SharedPreferencesManager

/**
 * index picks the branch of get; component supplies the context, the repositories and the other
 * providers that get reads.
 */
class ServiceProvider(
    val component: SingletonComponent,
    val index: Int
) : InstanceProvider<Any> {

    /**
     * Each call builds a new instance; nothing is cached here.
     */
    override fun get(): Any {
        when (this.index) {
            0 -> {
                val context = this.component.contextProvider.context
                ProvisionChecks.requireProvided(context)
                // Needs the Gson from chatProvider; if that provider yields another type, the cast
                // throws ClassCastException.
                return SharedPreferencesManager(
                    context,
                    this.component.chatProvider.get() as Gson
                )
            }
            1 -> {
                return Gson()
            }
            2 -> {
                return AppService()
            }
            3 -> {
                return LocalDataStore()
            }
            4 -> {
                val repositoryBundle = SingletonComponent.createRepositoryBundle(this.component)
                val userSessionRepository = this.component.provideSessionRepository()
                val networkRepository = this.component.provideNetworkRepository()
                val sessionRepository = this.component.provideSessionRepository()
                // The auth repository is built from the network and session repositories and
                // passed to requireProvided before use.
                val authRepository = RepositoryProvider.provideAuthRepository(networkRepository, sessionRepository)
                ProvisionChecks.requireProvided(authRepository)
                // These casts assume the component's providers return exactly these types; a
                // mismatch throws ClassCastException when index 4 is requested.
                val sharedPreferencesManager = this.component.preferencesManagerProvider.get() as SharedPreferencesManager
                val networkRepository2 = this.component.provideNetworkRepository()
                val context = this.component.contextProvider.context
                ProvisionChecks.requireProvided(context)
                val dictionaryRepository = RepositoryProvider.provideDictionaryRepository(context)
                ProvisionChecks.requireProvided(dictionaryRepository)
                val chatSocket = this.component.chatSocketProvider.get() as ChatSocketInterface
                val appService = this.component.serviceProvider.get() as AppService
                val developerMode = this.component.dataStoreProvider.get() as DeveloperMode
                return VideoChatInteractor(
                    repositoryBundle,
                    userSessionRepository,
                    authRepository,
                    sharedPreferencesManager,
                    networkRepository2,
                    dictionaryRepository,
                    chatSocket,
                    appService,
                    developerMode
                )
            }
            5 -> {
                val context = this.component.contextProvider.context
                ProvisionChecks.requireProvided(context)
                val developerMode = this.component.dataStoreProvider.get() as DeveloperMode
                // Like index 4, this reads the developer settings from dataStoreProvider.
                return ChatSocketImpl(context, developerMode)
            }
            6 -> {
                DeveloperMode.Companion
                val context = this.component.contextProvider.context
                ProvisionChecks.requireProvided(context)
                return DeveloperMode(context)
            }
            7 -> {
                val context = this.component.contextProvider.context
                ProvisionChecks.requireProvided(context)
                return ContextDataStore(context)
            }
            else -> {
                // Example: an index of 8 reaches this branch and fails at the first get, not when
                // the provider is constructed.
                throw AssertionError(this.index)
            }
        }
    }
}
