/*
 * Runs a web-only Facebook login and turns the SDK's callbacks into the return value of a
 * suspending call. signIn stores the caller's scope, registers the callback, logs out any earlier
 * session, starts the login, then suspends on a channel. Each callback launches a coroutine in
 * that stored scope to send one AppResult into the channel, so signIn must assign scope before the
 * callbacks can run.
 */
package com.chat.api.data.repository

import androidx.activity.ComponentActivity
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.repository.FacebookSignInRepository
import com.chat.api.domain.repository.NetworkRepository
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import g3.d
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class FacebookSignInRepositoryImpl: FacebookSignInRepository {

    private var callbackManager = CallbackManager.Factory.create()
    private lateinit var scope: CoroutineScope
    /**
     * CONFLATED keeps only the latest unreceived result. A result sent while no one is receiving
     * stays buffered and is returned by the next receive.
     */
    private val resultChannel = Channel<AppResult<AuthRequest, NetworkError>>(Channel.CONFLATED)

    private fun initFbListener() {
        LoginManager.getInstance()
            .setLoginBehavior(LoginBehavior.WEB_ONLY)
            .registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // Success pairs the access token with the originId read from the current
                    // network config at that moment.
                    scope.launch {
                        val request = AuthRequest(
                            accessToken = result.accessToken.token,
                            originId = NetworkRepository.networkConfig.value.originId
                        )
                        resultChannel.send(AppResult.Success(request))
                    }
                }

                override fun onCancel() {
                    scope.launch {
                        resultChannel.send(AppResult.Error(NetworkError.SocialLoginCancelled()))
                    }
                }

                override fun onError(error: FacebookException) {
                    d.a.d("FB error $error")
                    // A message yields Generic with code 0 and that text. Without one, the error
                    // falls back to Unknown.
                    val localError: NetworkError = error.message?.let { NetworkError.Generic(0, it) }
                        ?: NetworkError.Unknown(0, "ERROR! onError returned exception")
                    scope.launch {
                        resultChannel.send(AppResult.Error(localError))
                    }

                }
            }
        )
    }

    override suspend fun signIn(
        activity: ComponentActivity,
        scope: CoroutineScope
    ): AppResult<AuthRequest, NetworkError> {
        this.scope = scope
        initFbListener()

        // Logging out first drops any cached session, so the login always starts from a signed-out
        // state.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            callbackManager,
            listOf("public_profile", "user_birthday", "email", "user_gender", "user_location")
        )
        // Suspends until one of the three callbacks sends. If none ever fires, this waits until
        // the calling coroutine is cancelled.
        val result = resultChannel.receive()
        return result
    }

}
