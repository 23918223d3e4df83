/*
 * Tests CompleteProfileViewModel on Robolectric with a plain Application, without a backend.
 * viewModel builds each instance from route arguments plus fixed developer-mode flags, on
 * repositories whose calls all return null. The test sends ContinueAction, idles the main looper,
 * then checks the state's page index and emailConfirmed.
 */
package app.completeprofile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.completeprofile.model.ContinueAction
import app.completeprofile.model.ProfileHeaderItem
import app.completeprofile.model.ProfileTextItem
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.SocialSocketRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.syvitra.SharedPreferencesManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.completeprofile.data.RemoteProfileRepository

// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CompleteProfileViewModelTest {

    /**
     * Builds a dynamic proxy of interface T that returns null from every method, so the repository
     * can be built with no real network, socket or session object.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** A dialog in developer mode, where the profile stays on the device (no backend). */
    private fun viewModel(route: Map<String, Any?>): CompleteProfileViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val bundle = RemoteProfileRepository(unused<NetworkRepository>(), unused<SocialSocketRepository>(),
            unused<UserSessionRepository>(), SharedPreferencesManager(context))
        // In a map plus, the right-hand map wins, so these fixed keys override any key of the same
        // name passed in route.
        val handle = SavedStateHandle(route + mapOf("requireAge" to false, "requireSex" to false, "developerMode" to true))
        return CompleteProfileViewModel(context, bundle, handle, CoroutineScope(Dispatchers.IO))
    }

    @Test
    fun continueSendsTheConfirmationOnlyForAKnownEmail() {
        // The email is unknown: the header holds none, so Continue asks for nothing and stays.
        val empty = viewModel(mapOf("canChangeEmail" to true))
        assertEquals(listOf(ProfileHeaderItem(15, null, false), ProfileTextItem("", true)), empty.stateFlow.value.items)
        empty.handleAction(ContinueAction)
        // Idling the main looper runs any work the action posted to the main thread before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, empty.stateFlow.value.index)
        assertFalse(empty.stateFlow.value.emailConfirmed)

        // A known email is sent, the dialog moves on a page and the confirmation arrives.
        val known = viewModel(mapOf("email" to "user@mail.example", "canChangeEmail" to true))
        // The start index is read instead of assumed to be 0, so the check below is a move of
        // exactly one page from wherever this dialog begins.
        val start = known.stateFlow.value.index
        known.handleAction(ContinueAction)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start + 1, known.stateFlow.value.index)
        assertTrue(known.stateFlow.value.emailConfirmed)
    }
}
