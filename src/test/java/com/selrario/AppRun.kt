package com.selrario

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import config.session.UrlConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend
import java.io.File
import java.time.Duration

/**
 * The README's start command (not a test; surefire runs it only when named):
 * `mvn -B test -Dtest=AppRun [-Dapp.run.seconds=N]`. The backend stand-in starts on the loopback
 * address and the app's stored URL config points at it; then Android's start: the manifest's
 * application, the launcher activity, the main looper running for N seconds (default 10); the
 * screen it shows is saved to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        val backend = Backend("127.0.0.1", 0, 0)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
        // Animations off, as for UI tests on a device: endless ones would keep the looper busy.
        android.provider.Settings.Global.putFloat(context.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        repeat(System.getProperty("app.run.seconds", "10").toInt() * 10) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.finish()
        backend.stop()
    }
}
