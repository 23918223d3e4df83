package app.completeprofile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.completeprofile.data.DeveloperProfileRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.SocialSocketRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.model.commonModels.SexModel
import com.syvitra.SharedPreferencesManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.CompleteProfileAction
import model.ConfirmEmailStep
import model.GenderAndAgeStep
import model.ProfileStep
import model.SendEmailStep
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
class CompleteProfileStepsTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** A dialog asking for sex, age and an unknown email, in developer mode (no backend). */
    private fun viewModel(): CompleteProfileViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val bundle = RemoteProfileRepository(unused<NetworkRepository>(), unused<SocialSocketRepository>(),
            unused<UserSessionRepository>(), SharedPreferencesManager(context))
        val handle = SavedStateHandle(mapOf("requireAge" to true, "requireSex" to true,
            "canChangeEmail" to true, "developerMode" to true))
        return CompleteProfileViewModel(context, bundle, handle, CoroutineScope(Dispatchers.Unconfined))
    }

    private fun CompleteProfileViewModel.step(): ProfileStep? {
        shadowOf(Looper.getMainLooper()).idle()
        val state = stateFlow.value.toCompleteProfileState()
        return state.steps.getOrNull(state.stepIndex)
    }

    @Test
    fun theScreenSavesSexAndAgeAndSendsTheTypedEmail() {
        val vm = viewModel()
        val first = vm.step() as GenderAndAgeStep
        // No sex picked yet: the page cannot be submitted.
        assertFalse(first.enabled)

        vm.dispatch(CompleteProfileAction.OnGenderChanged(SexModel.FEMALE))
        vm.dispatch(CompleteProfileAction.OnAgeChanged(30))
        val filled = vm.step() as GenderAndAgeStep
        assertTrue(filled.enabled)
        assertEquals(30, filled.selectedAge)
        vm.dispatch(CompleteProfileAction.Continue(filled))

        val saved = (vm.repository as DeveloperProfileRepository).savedUsers.single()
        assertEquals("female", saved.sex)
        val send = vm.step() as SendEmailStep
        assertTrue(send.hasBackButton())

        vm.dispatch(CompleteProfileAction.EmailChanged("user@mail.example"))
        vm.dispatch(CompleteProfileAction.EmailDone)
        assertEquals(ConfirmEmailStep("user@mail.example", hasPrevious = true), vm.step())
        assertTrue(vm.stateFlow.value.emailConfirmed)
    }

    @Test
    fun anEmptyEmailIsNotSent() {
        val vm = viewModel()
        vm.dispatch(CompleteProfileAction.OnGenderChanged(SexModel.MALE))
        vm.dispatch(CompleteProfileAction.Continue(vm.step()!!))

        vm.dispatch(CompleteProfileAction.EmailChanged(" "))
        val send = vm.step() as SendEmailStep
        assertFalse(send.enabled)
        vm.dispatch(CompleteProfileAction.EmailDone)
        assertEquals(send, vm.step())
        assertFalse(vm.stateFlow.value.emailConfirmed)
    }
}
