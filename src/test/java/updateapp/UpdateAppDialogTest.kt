package updateapp

import android.content.Intent
import com.selrario.AppFromStart
import com.selrario.features.updateapp.UpdateAppDialogDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class UpdateAppDialogTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    /**
     * The lobby reports a newer minimum version with the update address: the update dialog opens,
     * and its button opens that address with ACTION_VIEW.
     */
    @Test
    fun updateButtonOpensTheUrl() {
        app.storeSession()
        val url = "http://127.0.0.1/update"
        // Issued before start, so the lobby's answer at start already carries the version and
        // address.
        app.backend.command("update 5 $url")
        val main = app.start()
        app.waitFor("the update dialog") {
            app.route() == UpdateAppDialogDestination::class.java.name && app.nodes().any { app.text(it) == "Update available" }
        }
        app.click(touch = true) { app.text(it) == "Update" }
        // Robolectric's shadow returns the intent the activity last launched; if nothing was
        // launched it is null, and the next line throws.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }
}
