package com.selrario

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import navigator.LoginRouteChecker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The manifest's application and launcher activity start as Android starts them; with no stored
     * session, MainActivity opens on the login screen.
     */
    @Test
    fun startWithoutSessionShowsLoginScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is MainApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((activity.navigator as LoginRouteChecker).isLoginScreen())
    }
}
