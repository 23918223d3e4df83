package com.syvitra

import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.activity.handlers.MainUserLoginHandler
import app.config.AppConstants
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.billing.IabHelper
import com.selrario.MainActivity
import com.syvitra.locale.LocaleManager
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderNotificationsTest {

    private val day = 24 * 60 * 60 * 1000L

    /**
     * From the app's start: the channel exists; the lobby asking for a social login arms the
     * "entered but not logged in" reminder, the chat UI shown again (here after a kick) replaces it
     * with the "long time without entering" one about 7 days ahead, and when that fires the publisher posts it with its text
     * and arms the next one about 5 days ahead.
     */
    @Test
    fun remindersAreArmedPostedAndRearmed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = activity.getSystemService(android.app.NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel(NotificationManager.CHANNEL_ID))
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)!!)
        fun armed() = alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode }

        MainUserLoginHandler(activity).onUserLoginShowLoginView(0)
        assertEquals(listOf(NotificationManager.enterButNotLoginedRequestCode), armed())

        MainUserLoginHandler(activity).onUserLoginKicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(NotificationManager.longTimeWithoutEnterRequestCode), armed())
        val first = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, first.type)
        assertTrue(first.triggerAtMs - SystemClock.elapsedRealtime() in 6 * day..8 * day)

        // Robolectric doesn't register the manifest's receivers: the alarm's intent is handed to
        // the publisher as the system would.
        LocalNotificationPublisher().onReceive(activity, shadowOf(first.operation).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(shadowOf(notifications).getNotification(NotificationManager.longTimeWithoutEnterRequestCode))
        val titles = LocaleManager.shared().keysForPushWhenNotToLongEnteredTitles.map {
            activity.getString(activity.resources.getIdentifier(it, "string", activity.packageName))
        }
        assertTrue(posted.contentTitle.toString() in titles)
        val next = alarms.scheduledAlarms.single()
        assertEquals(NotificationManager.longTimeWithoutEnterRequestCode, shadowOf(next.operation).requestCode)
        assertTrue(next.triggerAtMs - SystemClock.elapsedRealtime() in 4 * day..6 * day)
    }

    /** The long-absence reminder steps through 7, 5, then 3 days, always between 19:00 and 22:59. */
    @Test
    fun longAbsenceRemindersStepThroughSevenFiveThreeDaysInTheEvening() {
        for ((times, days) in listOf(0 to 7, 1 to 5, 2 to 3, 5 to 3)) {
            val at = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis() + NotificationManager.timeForLongTimeWithoutEnter(times)
            }
            val expected = Calendar.getInstance().apply { add(Calendar.DATE, days) }
            assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR))
            assertTrue(at.get(Calendar.HOUR_OF_DAY) in 19..22)
        }
        val purchase = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis() + NotificationManager.timeForPendingPurchase()
        }
        assertTrue(purchase.get(Calendar.HOUR_OF_DAY) in 12..21)
    }

    /**
     * The store reporting the remove-ban purchase as pending (to the app's purchase listener)
     * arms the pending-purchase reminder about a day ahead; once the purchase goes through, the
     * reminder is cancelled.
     */
    @Test
    fun aPendingPurchaseArmsItsReminderUntilItIsBought() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
        val listener = IabHelper().apply { context = app }
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        fun purchase(state: Int) =
            mutableListOf(Purchase("""{"productId":"${AppConstants.unbanAction}","purchaseState":$state,"purchaseToken":"p"}""", ""))

        listener.onPurchasesUpdated(ok, purchase(4))
        val armed = alarms.scheduledAlarms.single()
        assertEquals(NotificationManager.pendingPurchaseRequestCode, shadowOf(armed.operation).requestCode)
        assertTrue(armed.triggerAtMs - SystemClock.elapsedRealtime() in 0..2 * day)

        listener.onPurchasesUpdated(ok, purchase(0))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
