/*
 * Signs a user in with Google in two stages and returns the outcome as one AppResult. signIn binds
 * a Credential Manager, an authorization client and an activity-result registration to the given
 * activity, then suspends on a conflated channel until some path sends a result. auth first gets
 * an ID token, then requests OAuth scopes. When Google grants them at once, the access token is
 * paired with the stored ID token; otherwise the consent PendingIntent is launched and the
 * registered callback finishes the flow. Results are sent through the caller's scope, which signIn
 * stores before any path can use it.
 */
package com.chat.api.data.repository

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.repository.GoogleSignInRepository
import com.chat.api.domain.repository.NetworkRepository
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatchers are constructor parameters, so tests can replace the IO and Main threads used
 * for credential work and for launching the consent intent.
 */
class GoogleSignInRepositoryImpl(
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) : GoogleSignInRepository {

    /**
     * Both clients are created per signIn call from the passed activity; touching them before
     * signIn throws UninitializedPropertyAccessException.
     */
    private lateinit var credentialManager: CredentialManager
    private lateinit var authClient: AuthorizationClient
    /**
     * CONFLATED keeps only the latest value, so send never suspends and signIn's single receive
     * takes one outcome.
     */
    private val resultChannel = Channel<AppResult<AuthRequest, NetworkError>>(Channel.CONFLATED)
    private lateinit var scope: CoroutineScope

    /**
     * Kept on the instance because the consent screen returns later in the activity-result
     * callback, which pairs this ID token with the access token it parses.
     */
    private var idToken: String? = null

    /**
     * Returns only after a result reaches resultChannel. The activity is used for both clients and
     * the result registration, and scope is used for every send.
     */
    override suspend fun signIn(clientId: String, initializer: ComponentActivity, scope: CoroutineScope): AppResult<AuthRequest, NetworkError> {
        this.scope = scope
        credentialManager = CredentialManager.create(initializer)
        authClient = Identity.getAuthorizationClient(initializer)

        // Resolves to the no-argument private extension below. It must run before auth, because
        // the PendingIntent branch launches googleAuthorizationLauncher.
        googleAuthorizationLauncher = initializer.registerForActivityResult()

        return try {
            auth(clientId, initializer)
            resultChannel.receive()
        } finally {
            // Unregisters through the holder, because ManagedActivityResultLauncher.unregister
            // always throws. Being in finally, it also runs when receive is cancelled or auth
            // throws.
            realLauncher.unregister()
        }
    }

    private suspend fun auth(clientId: String, initializer: Context) {
        withContext(dispatcherIO) {
            runCatching {
                val idToken = getIdToken(clientId, initializer)

                this@GoogleSignInRepositoryImpl.idToken = idToken
                // An empty token means getIdToken has already queued an error, so returning here
                // skips authorization and sends nothing more.
                if (this@GoogleSignInRepositoryImpl.idToken?.isEmpty() == true) return@withContext

                val authResult = authorize()
                // hasResolution false means the scopes are already granted and the result carries
                // an access token; true means the user must consent through the attached
                // PendingIntent.
                if (!needAdditionalPermissions(authResult)) return@runCatching SignInResult(
                    idToken = this@GoogleSignInRepositoryImpl.idToken, accessToken = authResult.accessToken
                )
                return@runCatching SignInResult(
                    idToken = this@GoogleSignInRepositoryImpl.idToken, accessToken = null, pendingIntent = authResult.pendingIntent
                )
            }.onSuccess { signInResult ->
                if (signInResult.accessToken != null) {
                    handleGoogleSignIn(signInResult.idToken, signInResult.accessToken)
                } else if (signInResult.pendingIntent != null) {
                    // 추가 권한 필요 시, UI 스레드에서 인텐트 실행
                    withContext(dispatcherMain) {
                        val pendingIntent = signInResult.pendingIntent
                        googleAuthorizationLauncher.launch(
                            IntentSenderRequest.Builder(pendingIntent).build()
                        )
                    }
                } else {
                    // Reached when there is neither an access token nor a consent intent.
                    scope.launch {
                        resultChannel.send(AppResult.Error(NetworkError.NoAccessToken))
                    }
                }
            }.onFailure { error ->
                scope.launch {
                    // Classifies by message text in this order. For example, "User canceled the
                    // selector" gives SocialLoginCancelled, and a message with neither phrase
                    // gives Unknown carrying that message.
                    when {
                        error.message?.contains("canceled", ignoreCase = true) == true -> {
                            resultChannel.send(AppResult.Error(NetworkError.SocialLoginCancelled()))
                        }
                        error.message?.contains("no credential", ignoreCase = true) == true -> {
                            resultChannel.send(AppResult.Error(NetworkError.NoGoogleAccount))
                        }
                        else -> {
                            resultChannel.send(
                                AppResult.Error(NetworkError.Unknown(message = error.message))
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the email, profile and openid scopes plus the People API birthday and gender read
     * scopes. A failed Task rethrows from await, and auth's runCatching catches it.
     */
    private suspend fun authorize() = withContext(dispatcherIO) {
        val authorizationRequest = AuthorizationRequest.builder()
            .setRequestedScopes(
                listOf(
                    Scope(SCOPE_EMAIL), Scope(SCOPE_PROFILE), Scope(SCOPE_OPENID),
                    Scope(SCOPE_BIRTHDAY), Scope(SCOPE_GENDER)
                )
            ).build()

        val authTask = authClient.authorize(authorizationRequest)

        return@withContext authTask.await()
    }

    /**
     * Bridges a Play services Task to a coroutine: it resumes with the task's result, or throws
     * its exception at the suspension point.
     */
    private suspend fun <T> Task<T>.await(): T {
        return suspendCoroutine { cont ->
            addOnSuccessListener { result -> cont.resume(result) }
            addOnFailureListener { e -> cont.resumeWithException(e) }
        }
    }

    /**
     * Returns the Google ID token, or an empty string after queuing an error. auth treats the
     * empty string as a stop signal.
     */
    private suspend fun getIdToken(clientId: String, initializer: Context): String = withContext(dispatcherIO) {
        return@withContext try {
            // Auto-select off and no filtering by authorized accounts, so the chooser lists every
            // Google account on the device and waits for the user's pick.
            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId(clientId)
                .setAutoSelectEnabled(false)
                .setFilterByAuthorizedAccounts(false)
                .build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            val result = credentialManager.getCredential(request = request, context = initializer)

            // A parsing failure here is caught by neither handler below and reaches auth's
            // onFailure instead.
            GoogleIdTokenCredential.createFrom(result.credential.data).idToken
        } catch (e: GetCredentialCancellationException) {
            // GetCredentialCancellationException subclasses GetCredentialException, so this catch
            // must stay ahead of the general one or cancellations would be reported as
            // CredentialError.
            resultChannel.send(AppResult.Error(NetworkError.SocialLoginCancelled(message = "[GetCredentialCancellationException] ${e.message}")))
            ""
        } catch (e: GetCredentialException) {
            // The message is prefixed with the concrete exception class, e.g.
            // "[NoCredentialException] ...", so the specific credential failure stays visible.
            resultChannel.send(
                AppResult.Error(
                    NetworkError.CredentialError(message = "[${e.javaClass.simpleName}] ${e.message}")
                )
            )
            ""
        }
    }

    /**
     * Carries either an access token or, when consent is still needed, the PendingIntent to
     * launch; idToken rides along in both cases.
     */
    data class SignInResult(
        val idToken: String?,
        val accessToken: String?,
        val pendingIntent: PendingIntent? = null
    )

    /**
     * getAuthorizationResultFromIntent can throw on a bad or error intent. runCatching turns that
     * into a failure, which the callback maps to TryAgainLater.
     */
    private fun handleAuthorizationResult(data: Intent?): Result<SignInResult> {
        return runCatching {
            val result = authClient.getAuthorizationResultFromIntent(data)
            SignInResult(idToken, result.accessToken)
        }
    }

    private fun needAdditionalPermissions(authResult: AuthorizationResult): Boolean {
        return authResult.hasResolution()
    }

    private lateinit var googleAuthorizationLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Maps the consent screen's outcome to a channel send. RESULT_OK with a parsed access token
     * succeeds, a parse failure gives TryAgainLater, and any other result code, such as back
     * press, gives SocialLoginCancelled.
     */
    private fun ComponentActivity.registerForActivityResult(): ActivityResultLauncher<IntentSenderRequest> {
        return registerRealResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                handleAuthorizationResult(activityResult.data).onSuccess { signInResult ->
                    scope.launch {
                        if (signInResult.accessToken != null) {
                            handleGoogleSignIn(signInResult.idToken, signInResult.accessToken)
                        } else {
                            scope.launch {
                                resultChannel.send(AppResult.Error(NetworkError.NoAccessToken))
                            }
                        }
                    }
                }.onFailure {
                    scope.launch {
                        resultChannel.send(AppResult.Error(NetworkError.TryAgainLater))
                    }
                }
            } else {
                scope.launch {
                    resultChannel.send(AppResult.Error(NetworkError.SocialLoginCancelled()))
                }
            }
        }
    }

    private lateinit var realLauncher: ActivityResultLauncherHolder<IntentSenderRequest>

    /**
     * Registers on the activity's registry directly, with no LifecycleOwner, so it works at any
     * lifecycle state but stays registered until realLauncher.unregister is called. The fixed key
     * "login" is shared by every call.
     */
    private fun ComponentActivity.registerRealResult(
        contract: ActivityResultContract<IntentSenderRequest, ActivityResult>,
        callback: (ActivityResult) -> Unit
    ): ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult> {
        val registry = activityResultRegistry
        val launcherHolder =
            ActivityResultLauncherHolder<IntentSenderRequest>().also { realLauncher = it }
        val launcher = ManagedActivityResultLauncher(launcherHolder, contract)

        // The holder is filled only here. Launching through the returned wrapper before this
        // assignment would hit the holder's error().
        realLauncher.launcher = registry.register(
            "login", contract
        ) { result -> callback(result) }
        return launcher
    }

    /**
     * Mutable indirection, so the wrapper can exist before the registry hands back the real
     * launcher. launch and unregister throw IllegalStateException while it is still null.
     */
    class ActivityResultLauncherHolder<I> {
        var launcher: ActivityResultLauncher<I>? = null

        fun launch(input: I, options: ActivityOptionsCompat?) {
            val actualLauncher = launcher ?: error("Launcher has not been initialized")
            actualLauncher.launch(input, options)
        }

        fun unregister() {
            val actualLauncher = launcher ?: error("Launcher has not been initialized")
            actualLauncher.unregister()
        }
    }

    /**
     * Exposes the holder as an ActivityResultLauncher with the given contract. Unregistering must
     * go through the holder, since this class refuses it.
     */
    class ManagedActivityResultLauncher<I, O>(
        private val launcher: ActivityResultLauncherHolder<I>,
        private val currentContract: ActivityResultContract<I, O>
    ) : ActivityResultLauncher<I>() {

        override val contract: ActivityResultContract<I, O>
            get() = currentContract

        override fun launch(input: I, options: ActivityOptionsCompat?) {
            launcher.launch(input, options)
        }

        override fun unregister() {
            throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
        }
    }

    /**
     * OAuth scopes passed to authorize. The last two are full-URL Google scopes for reading
     * birthday and gender.
     */
    companion object {
        private const val SCOPE_EMAIL = "email"
        private const val SCOPE_PROFILE = "profile"
        private const val SCOPE_OPENID = "openid"
        private const val SCOPE_BIRTHDAY = "https://www.googleapis.com/auth/user.birthday.read"
        private const val SCOPE_GENDER = "https://www.googleapis.com/auth/user.gender.read"
    }

    /**
     * Builds the success payload from the access token, the possibly null ID token and the
     * originId currently held in NetworkRepository.networkConfig. The send runs in the caller's
     * scope, so this returns before the value is delivered.
     */
    private suspend fun handleGoogleSignIn(idToken: String?, accessToken: String) {
        val authRequest = AuthRequest(
            accessToken = accessToken,
            originId = NetworkRepository.networkConfig.value.originId,
            idToken = idToken
        )
        scope.launch {
            resultChannel.send(AppResult.Success(authRequest))
        }
    }
}
