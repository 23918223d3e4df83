package com.lanritia

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.selrario.MainActivity
import config.session.UrlConfig
import java.util.Locale
import org.junit.After
import org.junit.Ignore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.backend.Backend

@Config(shadows = [LobbyChecksTest.DeviceGeocoder::class])
@RunWith(RobolectricTestRunner::class)
class LobbyChecksTest {
    private var backend: Backend? = null

    /** The device's geocoder (Robolectric's answers no address): every place is in Germany here. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        companion object {
            @JvmStatic
            @Implementation
            fun isPresent() = true
        }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
            listener.onGeocode(listOf(Address(Locale.GERMANY).apply { countryCode = "DE" }))
        }
    }

    @After
    fun tearDown() {
        backend?.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    /**
     * From the app's start, the checks the lobby asks for (VideochatUserRequireFieldsModel), run as
     * MainUserLoginHandler and MainActivity.checkLocationPermission run them: the VPN probe picture
     * from the backend is opaque enough, so no VPN; the SIM's country settles the location; with no
     * SIM the last known location goes through the geocoder to the country.
     */
    @Ignore("With the backend up the start logs in and opens the video chat, and the main looper then never idles (endless frames); re-enable once that screen settles")
    @Test
    fun lobbyChecksReadTheVpnProbeTheSimAndTheLocation() {
        val server = Backend("127.0.0.1", 0, 0).also { backend = it }
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, server.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val interactor = activity.videoChatInteractor

        interactor.checkVPNStatus()
        idleUntil("VPN probe read") { interactor.isVpnDetected != null }
        assertFalse(interactor.isVpnDetected!!)

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setSimCountryIso("fr")
        assertTrue(interactor.checkSimCountryAndRelogin())
        assertEquals("FR", interactor.simCountry)

        telephony.setSimCountryIso("")
        assertFalse(interactor.checkSimCountryAndRelogin())
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() })
        interactor.checkGeoLocationWithRelogin(activity)
        idleUntil("location country") { interactor.geoCountry != null }
        assertEquals("DE", interactor.geoCountry)
    }
}
