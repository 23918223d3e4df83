package app.countries

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.countries.model.CountriesAction
import app.devsettings.DeveloperSettings
import app.videochat.ui.StreamButtonAction
import com.selrario.VideoChatFromStart
import com.syvitra.SharedPreferencesManager
import countries.CountryConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
        val main = VideoChatFromStart.start()
        main.chatViewModel.handleAction(StreamButtonAction.OnCountryListenerClick)
        VideoChatFromStart.idle()

        // At 411dp the window is wide enough for drawer navigation (drawerMinWidth): the countries
        // screen opens in the drawer, with its view model in MainActivity's store.
        val viewModel = ViewModelProvider(main)[CountriesViewModel::class.java]
        val picked = CountryConstants.countries.take(5)
        picked.forEach { viewModel.onAction(CountriesAction.SelectCountry(it)); VideoChatFromStart.idle() }

        val prefs = SharedPreferencesManager(app)
        assertEquals(picked[4], prefs.selectedCountry)
        assertEquals(picked.reversed().take(4), prefs.favoriteCountries)
        assertEquals(picked[4], main.videoChatInteractor.selectedCountry)

        viewModel.onAction(CountriesAction.CountryChanged(CountryConstants.findCountry(DeveloperSettings.DEVELOPER_COUNTRY_CODE)!!))
        assertTrue(main.developerMode.isLoaded)
    }
}
