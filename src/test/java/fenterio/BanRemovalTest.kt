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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In a class of its own: the relogin after the unban outlives the test in its process. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class BanRemovalTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    /**
     * The lobby bans the account; the user buys the unban, and Play reports the paid purchase to the
     * app's purchase listener (here the test does, as billing under Robolectric answers unpaid, and
     * marks its receipt paid at the stand-in). The app posts it to unbans/android, the stand-in lifts
     * the ban, the ban screen goes and the lobby login runs again, now to the video-chat screen.
     */
    @Test
    fun paidUnbanLiftsTheBanAndLogsInAgain() {
        val account = app.storeSession()
        val ban = app.backend.registry.ban("account:" + account.id, 1, 7, "")
        app.start()
        app.waitFor("the ban screen") {
            app.route() == FenteRioDestination::class.java.name && app.nodes().any { "ID: ${ban.banId}" in app.text(it) }
        }
        app.click(touch = true) { app.text(it) == "Buy" }

        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"${app.context.packageName}","productId":"unban","purchaseState":0,""" +
                """"purchaseToken":"token-1","obfuscatedAccountId":"${ban.banId}"}""",
            "signature",
        )
        // The store took the payment: the stand-in accepts this receipt only.
        app.backend.registry.paidReceipts.add(purchase.originalJson)
        val listener = IabApi::class.java.getDeclaredField("helper").apply { isAccessible = true }.get(IabApi.shared()) as IabHelper
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))

        app.waitFor("the ban lifted at the stand-in") { app.backend.registry.bans.isEmpty() }
        app.waitFor("the video-chat screen after the relogin") {
            app.route() == VideoChatScreenDestination::class.java.name &&
                app.backend.chat.loggedIn().size == 1
        }
    }
}
