/*
 * Schedules local reminder notifications through AlarmManager and creates the channel they post
 * to. Each reminder kind has a fixed request code, which serves as the broadcast and activity
 * PendingIntent request code and as the notification id, so scheduling a kind again targets the
 * same alarm slot. The time helpers return a delay in milliseconds from now. scheduleNotification
 * builds the finished Notification up front and hands it to LocalNotificationPublisher through an
 * alarm, and the publisher reschedules the long-absence and not-logged-in kinds when they fire,
 * forming repeating chains.
 */
package com.syvitra

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.selrario.MainActivity
import com.selrario.R
import com.syvitra.locale.LocaleManager
import java.util.Calendar

object NotificationManager {

    /**
     * When true, the time helpers use seconds instead of days, e.g. timeForEnterButNotLogined with
     * 2 days gives a 6-second delay.
     */
    val debugMode = false
    /**
     * Set by createDefaultChannel and read by scheduleNotification, so the channel must be created
     * first in the process.
     */
    var CHANNEL_ID = ""

    /**
     * LocalNotificationPublisher switches on the two codes below, while pendingPurchaseRequestCode
     * falls through to the generic texts and is not rescheduled.
     */
    val pendingPurchaseRequestCode = 10003
    val longTimeWithoutEnterRequestCode = 10002
    val enterButNotLoginedRequestCode = 10001
    val TAG = "NotificationManager"

    /**
     * The channel id is a string resource plus the package name, and the same value is used as the
     * user-visible channel name.
     */
    fun createDefaultChannel(context: Context) {
        CHANNEL_ID = context.getString(R.string.channel_default_notification) + context.packageName
        // Channels exist only on API 26 and later; on older versions only CHANNEL_ID is set, and
        // NotificationCompat ignores it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, android.app.NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationChannel.setShowBadge(true)
            notificationChannel.description="nothing"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }


    fun schedulePendingPurchase(context: Context) {
        cancelScheduledNotification(context, pendingPurchaseRequestCode)
        // Delay to tomorrow at an hour between 12 and 21; see timeForPendingPurchase.
        val seconds = timeForPendingPurchase()
        scheduleNotification(context, seconds, pendingPurchaseRequestCode)
    }

    /**
     * Alarms are matched by request code, target component and flags; extras are not compared, so
     * a bare intent with the scheduling flags is enough to cancel. FLAG_NO_CREATE leaves no bare
     * intent behind for a later scheduling to reuse without its notification.
     */
    fun cancelScheduledNotification(context: Context, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, LocalNotificationPublisher::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        )?.let { alarmManager.cancel(it) }
    }

    /**
     * delay is in milliseconds and is added to the boot clock, not to a wall-clock time.
     * notificationId picks the texts, the alarm slot and the posted notification id.
     */
    fun scheduleNotification(context: Context, delay: Long, notificationId: Int) {


        //getting keys for variables
        val randomNumber: Int = (0..3).random()

        var titleMessage: String
        var textMessage: String

        // Keys are resolved by name at run time, and each must name an existing string resource:
        // getIdentifier yields 0 for unknown names, and getString then throws.
        when (notificationId) {
            enterButNotLoginedRequestCode -> {
                titleMessage = context.getString(
                    context.resources.getIdentifier(
                        LocaleManager.shared().keysForPushWhenNotLoginedTitles[randomNumber],
                        "string", context.applicationContext.packageName
                    )
                )
                textMessage = context.getString(
                    context.resources.getIdentifier(
                        LocaleManager.shared().keysForPushWhenNotLoginedSubtitles[randomNumber],
                        "string", context.applicationContext.packageName
                    )
                )
            }

            longTimeWithoutEnterRequestCode -> {

                titleMessage = context.getString(
                    context.resources.getIdentifier(
                        LocaleManager.shared().keysForPushWhenNotToLongEnteredTitles[randomNumber],
                        "string", context.applicationContext.packageName
                    )
                )
                textMessage = context.getString(
                    context.resources.getIdentifier(
                        LocaleManager.shared().keysForPushWhenNotToLongEnteredSubtitles[randomNumber],
                        "string", context.applicationContext.packageName
                    )
                )
            }

            else -> {
                // Any other code, including pendingPurchaseRequestCode, gets the app name and the
                // subscription-active text.
                titleMessage = context.getString(R.string.app_name)
                textMessage = context.getString(R.string.sub_is_active)
            }
        }

        // The large-icon cast requires ic_480 to resolve to a BitmapDrawable; any other drawable
        // type throws ClassCastException here.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(titleMessage)
                .setContentText(textMessage)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_icon_push_ss_20220713)
                .setLargeIcon((context.resources.getDrawable(R.drawable.ic_480) as BitmapDrawable).bitmap)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // Tapping reuses a MainActivity already in the task and clears the activities above it,
        // instead of stacking a new instance.
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The request code notificationId keeps the tap intents of different reminder kinds apart.
        val activity =
            PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(activity)

        // The notification is built at scheduling time, so its texts are fixed until the alarm
        // fires.
        val notification: Notification = builder.build()
        val intentPublisher = Intent(context, LocalNotificationPublisher::class.java)
        intentPublisher.putExtra(LocalNotificationPublisher.NOTIFICATION_ID, notificationId)
        intentPublisher.putExtra(LocalNotificationPublisher.NOTIFICATION, notification)

        // This PendingIntent is matched by request code and component, so it is the same slot that
        // cancelScheduledNotification targets for the code.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            intentPublisher,
            PendingIntent.FLAG_IMMUTABLE
        )
        // The alarm runs on boot-relative time, so wall-clock changes do not move it, and the
        // WAKEUP type fires even while the device sleeps.
        val curTime = SystemClock.elapsedRealtime()
        val futureInMillis = curTime + delay

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager[AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis] = pendingIntent
    }

    /**
     * Returns the milliseconds from now to the same time tomorrow, with the hour clamped to 12–21.
     * At 08:30 the target is tomorrow 12:30, at 23:10 it is tomorrow 21:10, and at 15:45 it is
     * tomorrow 15:45.
     */
    fun timeForPendingPurchase(): Long {

        val curTime = System.currentTimeMillis()
        var seconds: Long = 0

        val futureDate = Calendar.getInstance()

        if (debugMode) {
            futureDate.add(Calendar.SECOND, 3)
        } else {
            futureDate.add(Calendar.DATE, 1)
            var timeHour = futureDate.get(Calendar.HOUR_OF_DAY)
            if (timeHour >= 21) timeHour = 21
            if (timeHour <= 12) timeHour = 12
            futureDate[Calendar.HOUR_OF_DAY] = timeHour
        }


        val futureTime: Long = futureDate.timeInMillis
        seconds = futureTime - curTime

        return seconds
    }

    /**
     * The days before the reminder fall with each repetition: 7 for numberOfTimes 0, 5 for 1, and
     * 3 for any other value. The reminder lands at a random hour from 19 to 22, keeping the
     * current minutes.
     */
    fun timeForLongTimeWithoutEnter(numberOfTimes: Int): Long {

        var timeHour = (19..22).random()
        var numberOfDays = 3

        when (numberOfTimes) {
            0 -> {
                numberOfDays = 7
            }
            1 -> {
                numberOfDays = 5
            }
        }

        val curTime = System.currentTimeMillis()
        var seconds: Long = 0

        val futureDate = Calendar.getInstance()
        if (debugMode) {
            futureDate.add(Calendar.SECOND, numberOfDays * 3)
        } else {
            // Setting the hour after adding days moves the target off a whole-day distance. For
            // example, at 23:40 with 3 days and hour 20, the target is 20:40 three days on, 3
            // hours short of 72 hours.
            futureDate.add(Calendar.DATE, numberOfDays)
            futureDate[Calendar.HOUR_OF_DAY] = timeHour
        }

        val futureTime: Long = futureDate.timeInMillis
        seconds = futureTime - curTime

        return seconds
    }

    fun timeForEnterButNotLogined(): Long {
        val curTime = System.currentTimeMillis()
        var seconds: Long = 0

        // The reminder comes 1 to 3 days ahead at a random hour from 19 to 22, with both bounds
        // inclusive.
        var numberOfDays: Int = (1..3).random()
        var timeHour: Int = (19..22).random()

        val futureDate = Calendar.getInstance()
        if (debugMode) {
            futureDate.add(Calendar.SECOND, 3 * numberOfDays)
        } else {
            futureDate.add(Calendar.DATE, numberOfDays)
            futureDate[Calendar.HOUR_OF_DAY] = timeHour
        }

        val futureTime: Long = futureDate.timeInMillis
        seconds = futureTime - curTime

        return seconds
    }

    /**
     * Cancels both reminder kinds first, so after this call only the long-absence alarm of the two
     * is pending.
     */
    fun resetLongTimeWithoutEnterRequestCode(context: Context, numberOfTimes: Int) {

        cancelScheduledNotification(context, longTimeWithoutEnterRequestCode)
        cancelScheduledNotification(context, enterButNotLoginedRequestCode)

        // The stored period becomes numberOfTimes + 1. When this alarm fires,
        // LocalNotificationPublisher reads the period back through getNotifiactionPeriod and
        // passes it in here again.
        LocaleManager.shared().setNotifiactionPeriod(context, numberOfTimes + 1)
        val seconds = timeForLongTimeWithoutEnter(numberOfTimes)
        scheduleNotification(context, seconds, longTimeWithoutEnterRequestCode)

    }

    /**
     * Replaces any pending long-absence or not-logged-in alarm with a not-logged-in one 1 to 3
     * days ahead. The publisher calls this again each time that alarm fires, so the reminder
     * repeats.
     */
    fun enterButNotLogined(context: Context) {

        cancelScheduledNotification(context, longTimeWithoutEnterRequestCode)
        cancelScheduledNotification(context, enterButNotLoginedRequestCode)
        val seconds = timeForEnterButNotLogined()

        scheduleNotification(context, seconds, enterButNotLoginedRequestCode)
    }
}
