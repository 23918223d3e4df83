/*
 * Converts timestamps to Calendar objects and display strings in the default time zone and locale,
 * and does small date arithmetic. The today and yesterday checks compare against a calendar set to
 * hour 0 and minute 0 of the current day.
 */
package com.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    data class DateModel(val year: Int, val month: Int, val day: Int)

    fun calendarFrom(date: Date): Calendar {

        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar

    }

    /**
     * Returns the date that lies age years and one more day before now, with a 1-based month. On
     * 10 March with age 18, it gives 9 March eighteen years earlier.
     */
    fun dateOfBirthday(age: Int) : DateModel {

        val calendar = calendarFrom(Date())

        calendar.add(Calendar.YEAR, -age)
        calendar.add(Calendar.DAY_OF_YEAR, -1)

        // Calendar.MONTH is zero-based, so adding one gives 1 to 12.
        return DateModel(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

    }

    fun detectIfToday(timestamp: Long) : Boolean {

        val todayStartCalendar = Calendar.getInstance()
        todayStartCalendar[Calendar.HOUR_OF_DAY] = 0
        todayStartCalendar[Calendar.MINUTE] = 0

        // True when the timestamp is after that start of the current day.
        return todayStartCalendar.time.before(Date(timestamp))

    }

    fun localizedStringDateFromInt(timestamp: Long, context: Context) : String {

        val todayStartCalendar = Calendar.getInstance()
        todayStartCalendar[Calendar.HOUR_OF_DAY] = 0
        todayStartCalendar[Calendar.MINUTE] = 0

        val todayStartDate = todayStartCalendar.time

        // todayStartDate was taken first, because getTime returns a new Date, so moving the same
        // calendar back one day leaves it unchanged.
        todayStartCalendar.add(Calendar.DAY_OF_YEAR, -1)

        val yesterdayStartDate = todayStartCalendar.time
        val dateT = Date(timestamp)

        // Today is tested before yesterday because any time after today's start is also after
        // yesterday's start.
        if (todayStartDate.before(dateT)) return context.getString(R.string.label_today)
        if (yesterdayStartDate.before(dateT)) return context.getString(R.string.label_yesterday)

        // Anything not after yesterday's start falls through to a numeric day.month.year string.
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dateT)

    }

    fun stringDateFromInt(timestamp: Long) : String {

        val date = Date(timestamp)
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

        return dateFormat.format(date)

    }

    fun stringLabelTimeDateFromInt(timestamp: Long) : String {
        val date = Date(timestamp)
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    }

    fun yearsCountBetween(earlierDate: Date, laterDate: Date): Int {

        val earlyCalendar = calendarFrom(earlierDate)
        val laterCalendar = calendarFrom(laterDate)

        // Starts from the raw year difference and subtracts one when the later date has not yet
        // reached the earlier date's month and day. From 15 May to 10 May five years later, this
        // gives 5 - 1 = 4 full years.
        var diff: Int = laterCalendar[Calendar.YEAR] - earlyCalendar[Calendar.YEAR]

        if (earlyCalendar[Calendar.MONTH] > laterCalendar[Calendar.MONTH]
            || earlyCalendar[Calendar.MONTH] == laterCalendar[Calendar.MONTH]
            && earlyCalendar[Calendar.DATE] > laterCalendar[Calendar.DATE]
        ) {
            diff--
        }

        return diff
    }

}
