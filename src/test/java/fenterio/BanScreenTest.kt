package fenterio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.billing.IabApi
import com.billing.IabHelper
import com.selrario.AppFromStart
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Registry

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class BanScreenTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    private fun shows(text: String) = app.nodes().any { text in app.text(it) }

    /** The lobby bans the stored account for this reason: the app starts on the ban screen. */
    private fun startBanned(reason: Long): Registry.Ban {
        val account = app.storeSession()
        val ban = app.backend.registry.ban("account:" + account.id, reason, 7, "")
        app.start()
        app.waitFor("the ban screen") { app.route() == FenteRioDestination::class.java.name && shows("ID: ${ban.banId}") }
        return ban
    }

    /**
     * The ban screen shows its reason and offers the remove-ban purchase; billing here answers
     * unpaid, so the purchase does not go through and the ban stays.
     */
    @Test
    fun banScreenShowsReasonAndUnpaidPurchaseKeepsTheBan() {
        val ban = startBanned(2)
        assertTrue(shows("Rule violation (reason 2)"))
        app.click { app.text(it) == "Buy" }
        val until = System.currentTimeMillis() + 1000
        app.waitFor("the purchase flow's answer") { System.currentTimeMillis() > until }
        assertEquals(FenteRioDestination::class.java.name, app.route())
        assertTrue(app.backend.registry.bans.containsValue(ban))
    }

    /** A reason-6 ban offers no purchase while the remote config disables the unban for kids (its default). */
    @Test
    fun kidsBanWithUnbanDisabledOffersNoPurchase() {
        startBanned(6)
        assertFalse(shows("Buy"))
    }

    /**
     * The lobby bans the account; the user buys the unban, and Play reports the paid purchase to the
     * app's purchase listener (here the test does, as billing under Robolectric answers unpaid). The
     * app posts it to unbans/android, the stand-in lifts the ban, the ban screen goes and the lobby
     * login runs again, now to the video-chat screen.
     */
    @Test
    fun paidUnbanLiftsTheBanAndLogsInAgain() {
        val ban = startBanned(1)
        app.click { app.text(it) == "Buy" }

        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"${app.context.packageName}","productId":"unban","purchaseState":0,""" +
                """"purchaseToken":"token-1","obfuscatedAccountId":"${ban.banId}"}""",
            "signature",
        )
        val listener = IabApi::class.java.getDeclaredField("helper").apply { isAccessible = true }.get(IabApi.shared()) as IabHelper
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))

        app.waitFor("the ban lifted at the stand-in") { app.backend.registry.bans.isEmpty() }
        app.waitFor("the video-chat screen after the relogin") {
            app.route() == VideoChatScreenDestination::class.java.name &&
                app.backend.chat.loggedIn().size == 1
        }
    }
}
