package app.completeprofile

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import app.completeprofile.data.RemoteProfileRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.SocialSocketRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.syvitra.SharedPreferencesManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.model.SocialSession
import com.selrario.AppFromStart
import com.selrario.MainActivity
import com.selrario.VideoChatFromStart
import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import com.model.commonModels.SexModel
import com.utils.DateUtils
import config.session.UrlConfig
import model.CompleteProfileAction
import model.GenderAndAgeStep
import model.ProfileStep
import model.SendEmailStep
import navigator.LoginRouteChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import route.currentRouteBase
import standin.backend.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CompleteProfileTest {
    private val backend = Backend("127.0.0.1", 0, 0)
    private lateinit var navController: NavController
    private lateinit var entry: NavBackStackEntry

    private fun dialogShown() = navController.currentRouteBase == CompleteProfileDialogDestination::class.java.name

    /** The dialog windows shown over the activity's. */
    private fun dialogWindows() = AppFromStart.composeRoots().count { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any { SemanticsProperties.IsDialog in it.config }
    }

    private lateinit var activity: ActivityController<MainActivity>

    /**
     * The activity closes its sockets as it is destroyed; then the stand-in stops and frames run
     * as before.
     */
    @After
    fun tearDown() {
        if (::activity.isInitialized) activity.pause().stop().destroy()
        // The frame still pending is drawn, so the next test's frames are not left waiting on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backend.stop()
        ShadowChoreographer.reset()
    }

    /**
     * Runs the main looper until [value] gives something, for at most 30 seconds. The video chat
     * screen animates for ever, so frames are drawn only as the clock is moved here, half a
     * second apart.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * The app starts with the stored session of an account that has no sex, age or confirmed
     * email, pointed at the backend stand-in; returns the dialog's view model once it is open.
     */
    private fun openDialog(): CompleteProfileViewModel {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(500))
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(context)
        val account = backend.registry.signIn("google", "user")
        UserSessionRepositoryImpl(context).storeSocialSession(SocialSession(account.token, account.id))
        // The login starts once the camera, microphone and phone-state permissions are held.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        this.activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = this.activity.get()
        // The navigator is set once the first frame has composed the activity's content.
        navController = waitFor { runCatching { activity.navigator as LoginRouteChecker }.getOrNull() }.navController
        waitFor { dialogShown().takeIf { it } }
        // The start's further lobby replies (the VPN and location checks) come in these seconds:
        // one login opens one dialog window, not a copy per reply.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(300) }
        assertEquals(1, dialogWindows())
        entry = navController.currentBackStackEntry!!
        assertTrue(dialogShown())
        // The dialog's view model, as its composable takes it from its navigation entry.
        return ViewModelProvider(entry.viewModelStore, HiltViewModelFactory(activity, entry),
            entry.defaultViewModelCreationExtras)[CompleteProfileViewModel::class.java]
    }

    private fun CompleteProfileViewModel.step(): ProfileStep? =
        stateFlow.value.toCompleteProfileState().let { it.steps.getOrNull(it.stepIndex) }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun theDialogOpensSavesTheProfileAndConfirmsTheEmail() {
        val vm = openDialog()
        val account = backend.registry.accounts.values.single()

        // The login asked for sex and age: the first page takes them and saves them on the server.
        // Complete, greyed until a sex is picked, does nothing when tapped before.
        val first = GenderAndAgeStep(true, true, null, 24, false, false)
        assertEquals(first, vm.step())
        VideoChatFromStart.tap("Complete")
        assertEquals(first, vm.step())
        vm.dispatch(CompleteProfileAction.OnGenderChanged(SexModel.FEMALE))
        vm.dispatch(CompleteProfileAction.OnAgeChanged(30))
        VideoChatFromStart.idle()
        VideoChatFromStart.tap("Complete")
        waitFor { account.profile.get("birthYear") }
        assertEquals("female", account.profile.get("sex").asString)
        assertEquals(DateUtils.dateOfBirthday(30).year.toString(), account.profile.get("birthYear").asString)

        // The typed email is sent for confirmation; the server's settings channel reports it
        // confirmed, and the dialog closes. Continue, greyed while the field is empty (typed in
        // and cleared), sends nothing when tapped.
        assertTrue(vm.step() is SendEmailStep)
        // The button rises by the footer's height, so at any density (xxhdpi here, 3 px a dp) it
        // ends one 24 dp padding above the footer: its label, in the 72 dp button's middle, ends
        // 24 to 60 dp above the footer.
        VideoChatFromStart.idle()
        fun bounds(text: String) = AppFromStart.composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
        val footer = ApplicationProvider.getApplicationContext<Context>().getString(completeprofile.R.string.complete_profile_footer)
        assertTrue(bounds(footer).top - bounds("Continue").bottom in 24f * 3..60f * 3)
        vm.dispatch(CompleteProfileAction.EmailChanged("user@mail.example"))
        VideoChatFromStart.idle()
        vm.dispatch(CompleteProfileAction.EmailChanged(""))
        VideoChatFromStart.idle()
        VideoChatFromStart.tap("Continue")
        assertTrue(vm.step() is SendEmailStep)
        vm.dispatch(CompleteProfileAction.EmailChanged("user@mail.example"))
        VideoChatFromStart.idle()
        VideoChatFromStart.tap("Continue")
        waitFor { vm.stateFlow.value.emailConfirmed.takeIf { it } }
        assertEquals("user@mail.example", account.profile.get("email").asString)
        waitFor { (entry.lifecycle.currentState == Lifecycle.State.DESTROYED).takeIf { it } }
        // Closed for good: no other copy is left under it.
        waitFor { (dialogWindows() == 0).takeIf { it } }
        assertFalse(dialogShown())
    }

    /**
     * The field checks, on the dialog alone in developer mode (no backend): an empty email can't
     * be sent, and back on the first page stays there.
     */
    @Test
    fun anEmptyEmailIsNotSentAndBackStaysOnTheFirstPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkRepository::class.java,
            SocialSocketRepository::class.java, UserSessionRepository::class.java)) { _, _, _ -> null }
        val vm = CompleteProfileViewModel(context, RemoteProfileRepository(none as NetworkRepository,
            none as SocialSocketRepository, none as UserSessionRepository, SharedPreferencesManager(context)),
            SavedStateHandle(mapOf("requireAge" to true, "requireSex" to true, "canChangeEmail" to true,
                "developerMode" to true)), CoroutineScope(Dispatchers.Unconfined))
        vm.dispatch(CompleteProfileAction.OnBackClick)
        assertTrue(vm.step() is GenderAndAgeStep)
        vm.dispatch(CompleteProfileAction.OnGenderChanged(SexModel.MALE))
        vm.dispatch(CompleteProfileAction.Continue(vm.step()!!))

        vm.dispatch(CompleteProfileAction.EmailChanged(" "))
        val send = vm.step() as SendEmailStep
        assertFalse(send.enabled)
        vm.dispatch(CompleteProfileAction.EmailDone)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(send, vm.step())
        assertFalse(vm.stateFlow.value.emailConfirmed)
    }
}
