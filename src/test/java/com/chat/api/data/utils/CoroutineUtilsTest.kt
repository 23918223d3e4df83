package com.chat.api.data.utils

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Test

class CoroutineUtilsTest {

    /** When every task answers null, the call returns null instead of waiting for ever. */
    @Test
    fun everyTaskAnsweringNullGivesNull() = runBlocking {
        assertNull(withTimeout(5_000) { awaitFirstNotNull<String>(this, { null }, { null }) })
    }
}
