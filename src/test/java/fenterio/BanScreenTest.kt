package fenterio

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selrario.MainActivity
import com.selrario.features.fenterio.FenteRioDestination
import navigator.LoginRouteChecker
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BanScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The ban screen shows its reason and offers the remove-ban purchase; billing here answers
     * unpaid, so the purchase does not go through and the ban stays.
     */
    @Test
    fun banScreenShowsReasonAndUnpaidPurchaseKeepsTheBan() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (main.navigator as LoginRouteChecker).navController
        navController.navigate(FenteRioDestination(banID = 7, reason = 2, duration = 3600))
        compose.onNodeWithText("Rule violation (reason 2)", substring = true, useUnmergedTree = true).assertExists()
        compose.onNodeWithText("ID: 7", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Buy", useUnmergedTree = true).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("ID: 7", useUnmergedTree = true).assertExists()
    }

    /** Reason 6 with unbanForKidsDisabled offers no purchase. */
    @Test
    fun kidsBanWithUnbanDisabledOffersNoPurchase() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (main.navigator as LoginRouteChecker).navController
            .navigate(FenteRioDestination(banID = 8, reason = 6, duration = 3600, unbanForKidsDisabled = true))
        compose.onNodeWithText("ID: 8", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Buy", useUnmergedTree = true).assertDoesNotExist()
    }
}
