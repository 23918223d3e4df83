package com.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilsTest {

    /** A time from today counts as today; the same time a day earlier does not. */
    @Test
    fun onlyTimesFromTodayAreToday() {
        val now = System.currentTimeMillis()
        assertTrue(DateUtils.detectIfToday(now))
        assertFalse(DateUtils.detectIfToday(now - 24 * 60 * 60 * 1000L))
    }
}
