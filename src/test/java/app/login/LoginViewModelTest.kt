package app.login

import android.os.Looper
import androidx.activity.ComponentActivity
import app.dispatch.ScreenState
import com.chat.api.data.repository.AuthRepositoryImpl
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.model.SocialLimits
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.repository.NetworkRepository
import com.facebook.FacebookSdk
import com.syvitra.SharedPreferencesManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.CurrentOnlineDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class LoginViewModelTest {

    /**
     * A Google sign-in request runs the sign-in (through the Google sign-in stand-in and the
     * backend's sessions/google): the state shows loading, a second request meanwhile is ignored,
     * and once the user is back the state is signed in and the screen is told to go on (Submit).
     */
    @Test
    fun googleSignInRequestSignsInOnceAndSubmits() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app's start sets up the Facebook SDK, whose logout runs before every sign-in.
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("client-token")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(activity.applicationContext)
        val sessions = UserSessionRepositoryImpl(activity)
        val session = SocialSession(token = "session-token", userId = 7L)
        var logins = 0
        val backend = Proxy.newProxyInstance(
            NetworkRepository::class.java.classLoader,
            arrayOf(NetworkRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "loginViaSocialNetwork" -> { logins++; AppResult.Success(session) }
                "getUserData" -> AppResult.Success(SocialNetworkUser())
                "fetchUserLimits" -> AppResult.Success(SocialLimits())
                "downloadUserRelationshipStatuses" -> AppResult.Success(emptyList<Any>())
                else -> throw UnsupportedOperationException(method.name)
            }
        } as NetworkRepository
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val viewModel = LoginViewModel(
            ScreenState(activity, backend, AuthRepositoryImpl(backend, sessions), sessions, scope, SharedPreferencesManager(activity)),
            CurrentOnlineDataSource(),
        )

        viewModel.onAction(GoogleSignInRequest(activity))
        assertTrue(viewModel.state.value.loading)
        viewModel.onAction(GoogleSignInRequest(activity))
        // Google's answers arrive on the main thread, so it runs while the sign-in goes on.
        val deadline = System.currentTimeMillis() + 20_000
        while (!viewModel.state.value.signedIn && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The Submit event is sent on the main thread after the state changes: idle until it comes.
        val event = CoroutineScope(Dispatchers.IO).async { withTimeout(20_000) { viewModel.events.first() } }
        while (!event.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        scope.cancel()

        assertTrue(viewModel.state.value.signedIn)
        assertFalse(viewModel.state.value.loading)
        assertEquals(1, logins)
        assertEquals(session, sessions.fetchSocialSession())
        assertEquals(LoginEvent.Submit, runBlocking { event.await() })
    }
}
