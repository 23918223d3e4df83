package fenterio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.billing.IabApi
import com.billing.IabHelper
import com.selrario.AppFromStart
import com.selrario.features.fenterio.FenteRioDestination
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
     * The ban screen shows its reason and the 7 days of the ban, and offers the remove-ban purchase;
     * billing here answers unpaid, so the purchase does not go through and the ban stays. A purchase
     * that reaches the app's purchase listener unpaid (its receipt not marked paid) is refused by
     * the stand-in, and the ban stays too. The account's profile is incomplete, and no
     * complete-profile dialog opens over the ban screen.
     */
    @Test
    fun banScreenShowsReasonAndUnpaidPurchaseKeepsTheBan() {
        val ban = startBanned(2)
        assertTrue(shows("Rule violation (reason 2)"))
        // The countdown may have begun.
        assertTrue(shows("7d 00:00:00") || shows("6d 23:59:"))
        app.click(touch = true) { app.text(it) == "Buy" }
        val until = System.currentTimeMillis() + 3000
        app.waitFor("the purchase flow's answer") { System.currentTimeMillis() > until }
        assertEquals(FenteRioDestination::class.java.name, app.route())
        assertTrue(app.backend.registry.bans.containsValue(ban))

        val purchase = Purchase(
            """{"orderId":"GPA.2","packageName":"${app.context.packageName}","productId":"unban","purchaseState":0,""" +
                """"purchaseToken":"token-2","obfuscatedAccountId":"${ban.banId}"}""",
            "signature",
        )
        val listener = IabApi::class.java.getDeclaredField("helper").apply { isAccessible = true }.get(IabApi.shared()) as IabHelper
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        val answered = System.currentTimeMillis() + 3000
        app.waitFor("the refused unban's answer") { System.currentTimeMillis() > answered }
        assertEquals(FenteRioDestination::class.java.name, app.route())
        assertTrue(app.backend.registry.bans.containsValue(ban))
    }

    /** A reason-6 ban offers no purchase while the remote config disables the unban for kids (its default). */
    @Test
    fun kidsBanWithUnbanDisabledOffersNoPurchase() {
        startBanned(6)
        assertFalse(shows("Buy"))
    }
}
