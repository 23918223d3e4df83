/*
 * Signs a user in through Facebook or Google, trades the provider's AuthRequest for a server
 * session, then caches the session, user profile, limits and relationship statuses in the user
 * session store. Both sign-in methods get a request from a provider-specific sign-in class and
 * pass it to loginViaSocialNetwork, which calls the backend and then downloadUserData. An error at
 * any step is rewrapped and returned at once, so nothing later is stored. logOut ends the Facebook
 * login and clears the session store.
 */
package com.chat.api.data.repository

import androidx.activity.ComponentActivity
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.SocialLimits
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.SocialURL
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.onSuccess
import com.chat.api.domain.repository.AuthRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(
    private val networkRepository: NetworkRepository,
    private val userSessionRepository: UserSessionRepository,
) : AuthRepository{
    /**
     * Stores the session before asking for the user data, and returns only the user result, so a
     * failed limits or relationship download does not change what the caller gets.
     */
    private suspend fun downloadUserData(
        session : SocialSession
    ): AppResult<SocialNetworkUser, NetworkError> {
        userSessionRepository.storeSocialSession(session)

        val user = networkRepository.getUserData(session.userId.toString())
        user.onSuccess {
            userSessionRepository.storeSocialNetworkUser(it)
            // Limits and relationships are loaded in parallel; wait for both.
            coroutineScope{
                listOf(
                    launch {
                        fetchLimits()
                    },
                    launch {
                        handleRelationShip()
                    }
                ).joinAll()
            }
        }
        return user
    }


    /**
     * On error the previously stored limits are left untouched, and the caller gets the error
     * result.
     */
    suspend fun fetchLimits(): AppResult<SocialLimits, NetworkError>{
        val limit = networkRepository.fetchUserLimits()
        limit.onSuccess {
            userSessionRepository.storeSocialLimits(it)
        }
        return limit
    }
    suspend fun handleRelationShip(){
        // Clearing first means a failed download leaves null in the store rather than statuses
        // from an earlier session.
        userSessionRepository.storeUserRelationship(null)
        val relationship = networkRepository.downloadUserRelationshipStatuses()
        relationship.onSuccess {
            userSessionRepository.storeUserRelationship(it)
        }
    }

    /**
     * url.domain picks the backend endpoint for the provider, and lang is passed through
     * unchanged.
     */
    suspend fun loginViaSocialNetwork(request: AuthRequest, url: SocialURL, lang: String): AppResult<SocialNetworkUser, NetworkError> {
        val result = networkRepository.loginViaSocialNetwork(url.domain, request, lang)
        return when(result) {
            is AppResult.Error -> AppResult.Error(result.error)
            is AppResult.Success -> {
                val data = result.data
                downloadUserData(data)
            }
        }
    }

    override suspend fun logOut() {
        LoginManager.getInstance().logOut()
        userSessionRepository.clear()
    }

    override suspend fun signInFb(activity: ComponentActivity, scope: CoroutineScope, language: String): AppResult<SocialNetworkUser, NetworkError> {
        // The whole provider sign-in and backend login run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val repo = FacebookSignInRepositoryImpl()
            val result = repo.signIn(activity, scope)
            when(result) {
                is AppResult.Error -> AppResult.Error(result.error)
                is AppResult.Success -> {
                    val data = result.data
                    loginViaSocialNetwork(data, SocialURL.FB, language)
                }
            }
        }
    }

    /**
     * clientId is only forwarded to the Google sign-in call.
     */
    override suspend fun signInGoogle(clientId: String, activity: ComponentActivity, scope: CoroutineScope, language: String): AppResult<SocialNetworkUser, NetworkError> {
        return withContext(Dispatchers.IO) {
            val repo = GoogleSignInRepositoryImpl()
            val result = repo.signIn(clientId, activity, scope)
            when(result) {
                is AppResult.Error -> AppResult.Error(result.error)
                is AppResult.Success -> {
                    val data = result.data
                    loginViaSocialNetwork(data, SocialURL.GOOGLE, language)
                }
            }
        }
    }
}
