/*
 * Returns the smaller UTC offset, in minutes, of 1 January and 1 July, and leaves this calendar
 * set to 1 July.
 */
package com.utils.extensions

import java.util.Calendar

import kotlin.math.min

fun Calendar.getTimeZoneOffset(): Int {
    set(Calendar.MONTH, 0)
    set(Calendar.DATE, 1)
    val January = time
    set(Calendar.MONTH, 6)
    set(Calendar.DATE, 1)
    val July = time
    return min(timeZone.getOffset(January.time) / (60 * 1000),
        timeZone.getOffset(July.time) / (60 * 1000))
}
