/*
 * Receives the alarms set by NotificationManager.scheduleNotification and posts the Notification
 * carried in the intent under the id carried with it. For the long-absence and not-logged-in ids
 * it also asks NotificationManager to schedule the next reminder, so those two kinds keep
 * repeating.
 */
package com.syvitra

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.syvitra.locale.LocaleManager

class LocalNotificationPublisher : BroadcastReceiver() {

    companion object {
        var NOTIFICATION_ID = "notificatonMessageId"
        var NOTIFICATION = "notification"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        val notification = intent!!.getParcelableExtra<Notification>(NOTIFICATION)
        val id = intent.getIntExtra(NOTIFICATION_ID, 0)

        if (notification != null) {
            val notificationManager = context?.let { NotificationManagerCompat.from(it) }
            notificationManager?.notify(id, notification)
            if (context != null)
                // Rescheduling happens only after a notification was found, and only with a
                // non-null context; other ids, such as the pending-purchase code, are posted once.
                when (id) {
                    NotificationManager.longTimeWithoutEnterRequestCode ->
                        NotificationManager.resetLongTimeWithoutEnterRequestCode(
                            context,
                            LocaleManager.shared().getNotifiactionPeriod(context)
                        )
                    NotificationManager.enterButNotLoginedRequestCode ->
                        NotificationManager.enterButNotLogined(context)
                }
        }
    }
}
