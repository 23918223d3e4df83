/*
 * Builds the data-layer repositories and the Retrofit clients they need. The object holds no
 * state, so each call creates new instances. provideNetworkRepository is the only non-trivial
 * path: it builds two API clients and a new dictionary repository, then combines them with a
 * session repository passed in by the caller. Callers should create one UserSessionRepository
 * first and pass it to the network, auth and socket factories so they all share it.
 */
package com.chat.api.data.diproviders

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers


import android.content.Context

import retrofit2.Retrofit.Builder as ApiClientBuilder
import retrofit2.converter.scalars.ScalarsConverterFactory

import com.chat.api.data.model.requests.UpdateAliasDataRequestApiModel
import com.chat.api.data.network.adapter.AliasTypedAdapter
import com.chat.api.data.network.client.AnalyticsApi
import com.chat.api.data.network.client.AppApi
import com.chat.api.data.network.client.HeaderInterceptor
import com.chat.api.data.network.client.NetworkAppResultCallAdapterFactory
import com.chat.api.data.network.client.RetryInterceptor
import com.chat.api.data.repository.AuthRepositoryImpl
import com.chat.api.data.repository.DictionaryRepositoryImpl
import com.chat.api.data.repository.GoogleSignInRepositoryImpl
import com.chat.api.data.repository.NetworkRepositoryImpl
import com.chat.api.data.repository.SocialSocketRepositoryImpl
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.repository.AuthRepository
import com.chat.api.domain.repository.DictionaryRepository
import com.chat.api.domain.repository.GoogleSignInRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.SocialSocketRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.converter.gson.GsonConverterFactory

import logging.LoggingInterceptor

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Simple Provider for dependencies of Infrastructure layer
 */
object RepositoryProvider {
    /**
     * OkHttp application interceptors run in the order they are added. When isDebug is true,
     * LoggingInterceptor is added last, so on each request it runs after HeaderInterceptor and
     * RetryInterceptor.
     */
    private fun provideAppApi(baseUrl: String, isDebug: Boolean): AppApi {
        val httpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(RetryInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        if (isDebug) {
            httpClient.addInterceptor(LoggingInterceptor())
        }

        // Registering AliasTypedAdapter makes Gson read and write
        // UpdateAliasDataRequestApiModel.Body through that adapter instead of by reflection.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                UpdateAliasDataRequestApiModel.Body::class.java, AliasTypedAdapter()
            )
            .create()

        val builder = ApiClientBuilder()
        builder.baseUrl(baseUrl)
        // Retrofit tries converter factories in the order they are added. String and primitive
        // bodies are therefore handled as plain text by the scalars converter, and all other types
        // go to Gson.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        builder.client(Objects.requireNonNull(httpClient.build(), "client == null"))
        // Retrofit asks this factory to adapt the declared return types of AppApi methods.
        val callAdapterFactory = NetworkAppResultCallAdapterFactory.create()
        builder.addCallAdapterFactory(Objects.requireNonNull(callAdapterFactory, "factory == null"))
        return builder.build().create(AppApi::class.java)
    }

    /**
     * This client sets no OkHttpClient, so Retrofit uses a default one. None of the interceptors,
     * retry settings or timeouts from provideAppApi apply to analytics calls.
     */
    private fun provideAnalyticsApi(): AnalyticsApi {
        val builder = ApiClientBuilder()
        builder.baseUrl("https://analytics.example:443/")
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        val callAdapterFactory = NetworkAppResultCallAdapterFactory.create()
        builder.addCallAdapterFactory(Objects.requireNonNull(callAdapterFactory, "factory == null"))
        return builder.build().create(AnalyticsApi::class.java)
    }

    /**
     * Each call builds new API clients and a new DictionaryRepository, even if the same context
     * was used before.
     */
    fun provideNetworkRepository(
        url: String,
        isDebug: Boolean,
        userSessionRepository: UserSessionRepository,
        context: Context
    ): NetworkRepository {
        val analyticsApi: AnalyticsApi = provideAnalyticsApi()
        val appApi: AppApi = provideAppApi(url, isDebug)
        val dictionaryRepository: DictionaryRepository = RepositoryProvider.provideDictionaryRepository(context)
        // The path is only built here, not created on disk. For example, a cache directory of
        // "/cache" gives "/cache/webpage".
        val cacheDirectoryPath = context.getCacheDir().path + "/webpage"
        return NetworkRepositoryImpl(
            analyticsApi, appApi, userSessionRepository, dictionaryRepository, cacheDirectoryPath
        )
    }

    fun provideSessionRepository(context: Context): UserSessionRepository = UserSessionRepositoryImpl(context)

    fun provideDictionaryRepository(context: Context): DictionaryRepository = DictionaryRepositoryImpl(context)

    fun provideAuthRepository(
        networkRepository: NetworkRepository,
        userSessionRepository: UserSessionRepository
    ): AuthRepository = AuthRepositoryImpl(networkRepository, userSessionRepository)

    /**
     * The dispatchers default to Dispatchers.IO and Dispatchers.Main, and callers may pass others
     * instead.
     */
    fun provideGoogleAuth(
        dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
        dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
    ): GoogleSignInRepository  = GoogleSignInRepositoryImpl(dispatcherIO, dispatcherMain)

    /**
     * The socket repository reads from the same session repository that is passed in, so it should
     * be the instance the other factories received.
     */
    fun provideSocialSocketRepository(userSessionRepository: UserSessionRepository): SocialSocketRepository = SocialSocketRepositoryImpl(userSessionRepository)
}
