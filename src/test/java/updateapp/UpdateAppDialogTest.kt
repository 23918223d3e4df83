package updateapp

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selrario.MainActivity
import com.selrario.features.updateapp.UpdateAppDialogDestination
import navigator.LoginRouteChecker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateAppDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The update dialog's button opens the update address with ACTION_VIEW. */
    @Test
    fun updateButtonOpensTheUrl() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val url = "market://details?id=com.selrario"
        (main.navigator as LoginRouteChecker).navController.navigate(UpdateAppDialogDestination(url))
        compose.onNodeWithText("Update available", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Update", useUnmergedTree = true).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }
}
