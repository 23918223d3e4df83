package app.countries

import app.videochat.ChatFromStart
import app.videochat.ui.StreamButtonAction
import com.selrario.VideoChatFromStart
import com.syvitra.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountriesActivityTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * In a window too narrow for the drawer, logged in to the chat server, the country button
     * opens CountriesActivity; a tap on a country stores it, closes the activity and reaches the
     * interactor.
     */
    @Test
    fun countryButtonOpensCountriesActivity() {
        val main = chat.start()
        main.chatViewModel.handleAction(StreamButtonAction.OnCountryListenerClick)
        VideoChatFromStart.idle()
        val countries = VideoChatFromStart.startedBy(main)
        VideoChatFromStart.tap("Afghanistan")

        assertEquals("AF", SharedPreferencesManager(countries).selectedCountry.countryCode)
        assertTrue(countries.isFinishing)
        VideoChatFromStart.idle()
        assertEquals("AF", main.videoChatInteractor.selectedCountry?.countryCode)
    }
}
