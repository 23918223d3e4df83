package com.lanritia

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun VideoChatInteractor.updateDictionariesAndStart(url: String, dictionariesVersion: Int) {
    coroutineScope {
        // Both dictionaries load in parallel; start only once both are done
        val tasks = listOf(
            async { updateOrLoadIceDictionary(dictionariesVersion) },
            async { updateOrLoadWrdDictionary(dictionariesVersion) }
        )
        // If either load throws, the other is cancelled and start is never reached.
        tasks.awaitAll()
    }

    // Runs only after coroutineScope has returned, once both loads are complete.
    start(url)
}
