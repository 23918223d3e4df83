package com.lanritia

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.telephony.TelephonyManager
import app.videochat.ChatFromStart
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [LobbyChecksTest.DeviceGeocoder::class])
@RunWith(RobolectricTestRunner::class)
class LobbyChecksTest {
    private val chat = ChatFromStart()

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
    fun tearDown() = chat.close()

    /**
     * From the app's start, the checks the lobby asks for until it has their results: the VPN
     * probe picture from the backend is opaque enough, so no VPN; then the SIM's country settles
     * the location; with no SIM the last known location goes through the geocoder. Each result
     * is sent with a new lobby login, and the lobby then places the user in that country.
     */
    @Test
    fun theLobbyGetsTheVpnProbeTheSimAndTheLocationCountry() {
        val activity = chat.start()
        val interactor = activity.videoChatInteractor
        assertFalse(interactor.isVpnDetected!!)

        val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        telephony.setSimCountryIso("fr")
        interactor.relogin()
        chat.idleUntil("SIM country from the lobby") { interactor.originalLoginJson.optString("Country") == "FR" }
        assertEquals("FR", interactor.simCountry)

        telephony.setSimCountryIso("")
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() })
        interactor.relogin()
        chat.idleUntil("location country from the lobby") { interactor.originalLoginJson.optString("Country") == "DE" }
        assertEquals("DE", interactor.geoCountry)
    }
}
