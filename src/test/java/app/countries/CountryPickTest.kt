package app.countries

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.countries.model.CountriesAction
import app.devsettings.DeveloperSettings
import app.ui.event.CountryPickerClicked
import com.selrario.MainActivity
import com.syvitra.SharedPreferencesManager
import countries.CountryConstants
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CountryPickTest {

    /**
     * With a stored session the app opens on video chat; picking a country on the drawer's
     * countries screen stores it and its favourites (the 4 latest) and MainActivity's
     * CountrySelector hands it to the interactor; the developer country's long press arms isLoaded.
     */
    @Test
    fun countryButtonOpensCountriesAndThePickReachesTheInteractor() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("UserSessionRepository", Context.MODE_PRIVATE).edit()
            .putString("socialLoginStringKey", "{\"token\":\"t\",\"user_id\":5}").commit()
        // The chat screen animates without end: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.chatViewModel.handleAction(CountryPickerClicked)
        idle()

        // At 411dp the window is wide enough for drawer navigation (drawerMinWidth): the countries
        // screen opens in the drawer, with its view model in MainActivity's store.
        val viewModel = ViewModelProvider(main)[CountriesViewModel::class.java]
        val picked = CountryConstants.countries.take(5)
        picked.forEach { viewModel.onAction(CountriesAction.SelectCountry(it)); idle() }

        val prefs = SharedPreferencesManager(app)
        assertEquals(picked[4], prefs.selectedCountry)
        assertEquals(picked.reversed().take(4), prefs.favoriteCountries)
        assertEquals(picked[4], main.videoChatInteractor.selectedCountry)

        viewModel.onAction(CountriesAction.CountryChanged(CountryConstants.findCountry(DeveloperSettings.DEVELOPER_COUNTRY_CODE)!!))
        assertTrue(main.developerMode.isLoaded)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
