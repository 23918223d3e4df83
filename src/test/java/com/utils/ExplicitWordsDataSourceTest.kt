/*
 * Checks, under Robolectric, that a message matching a configured explicit-word pattern is flagged
 * and that the record kept for the current user holds it with the earlier non-blank messages.
 */
package com.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The rule needs none of the app's start: a plain Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ExplicitWordsDataSourceTest {

    @After
    fun tearDown() {
        ExplicitWordsDataSource.clear()
        // The data source keeps its records and patterns across tests, so both are reset here and
        // later tests start with no rule.
        ExplicitWordsDataSource.setupExplicitWordRegulars(arrayOf())
    }

    @Test
    fun explicitMessageIsFlaggedAndRecordedWithTheMessagesBeforeIt() {
        ExplicitWordsDataSource.setupExplicitWordRegulars(arrayOf("(?i)\\bbadword\\b"))

        assertFalse(ExplicitWordsDataSource.isExplicitText("hello"))
        assertFalse(ExplicitWordsDataSource.isExplicitText("   "))
        assertTrue(ExplicitWordsDataSource.isExplicitText("you BADWORD"))

        // The single record joins "hello" and the flagged message with a newline; the blank "   "
        // is absent from it.
        assertEquals(listOf("hello\nyou BADWORD"), ExplicitWordsDataSource.getCurrentUserExplicitWords())
    }
}
