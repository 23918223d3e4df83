package com.chat.api.data.repository

import android.os.Looper
import androidx.activity.ComponentActivity
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.repository.NetworkRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {

    /**
     * Google sign-in hands its tokens to the backend's sessions/google, and the session the
     * backend answers is stored before the user is downloaded, so it stays stored when the user
     * download fails; the sign-in then reports that failure and stores no user.
     */
    @Test
    fun googleSessionIsStoredEvenWhenTheUserDownloadFails() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val sessions = UserSessionRepositoryImpl(activity)
        val session = SocialSession(token = "session-token", userId = 42L)
        val logins = mutableListOf<Pair<String, AuthRequest>>()
        val backend = Proxy.newProxyInstance(
            NetworkRepository::class.java.classLoader,
            arrayOf(NetworkRepository::class.java),
        ) { _, method, args ->
            when (method.name) {
                "loginViaSocialNetwork" -> {
                    logins += (args[0] as String) to (args[1] as AuthRequest)
                    AppResult.Success(session)
                }
                "getUserData" -> AppResult.Error(NetworkError.UserNotFound)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as NetworkRepository

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val signIn = scope.async {
            AuthRepositoryImpl(backend, sessions).signInGoogle("client-id", activity, scope, "en")
        }
        // Google's answers arrive on the main thread, so it runs while the sign-in waits.
        val deadline = System.currentTimeMillis() + 20_000
        while (!signIn.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("sign-in did not finish", signIn.isCompleted)
        val result = signIn.getCompleted()
        scope.cancel()

        assertEquals(AppResult.Error(NetworkError.UserNotFound), result)
        assertEquals(1, logins.size)
        assertEquals("google", logins[0].first)
        assertFalse(logins[0].second.idToken.isNullOrEmpty())
        assertFalse(logins[0].second.accessToken.isNullOrEmpty())
        assertEquals(session, sessions.fetchSocialSession())
        assertNull(sessions.fetchSocialNetworkUser())
    }
}
