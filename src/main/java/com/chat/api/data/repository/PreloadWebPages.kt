/*
 * Downloads a list of web pages in parallel and writes each successful download to a cache file.
 * Each page runs in its own async child of one coroutineScope. The function returns only after
 * every fetch has finished, with results in the same order as pages.
 */
package com.chat.api.data.repository

import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.onSuccess
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.utils.getTimeZoneOffset
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun NetworkRepositoryImpl.preloadWebPages(
    pages: List<String>,
    languageCode: String,
    cache: WebCacheType,
): List<AppResult<String, NetworkError>> = coroutineScope {
    val pagesToCache = mutableListOf<Deferred<AppResult<String, NetworkError>>>()

    // The config is read once, so every page in this batch shares the same origin and base URL.
    val originId = NetworkRepository.networkConfig.value.originId
    val domain = NetworkRepository.networkConfig.value.pagesUrl
    val timezoneOffset = Calendar.getInstance().getTimeZoneOffset().toString()

    // For example, domain "D/", page "faq", originId 7 and language "en" give "D/faq/7/en.html".
    // The domain must therefore carry its own trailing separator.
    pages.forEach { pageHandle ->
        val composedUrl = "$domain$pageHandle/$originId/$languageCode.html"
        val cachedString = async {
            appApi.webPage(
                composedUrl,
                timezoneOffset,
            ).onSuccess {
                // The file is keyed by language only for ENABLED_WITH_LANGUAGE_CODE; any other
                // cache value saves under a null language.
                val language = if (cache == WebCacheType.ENABLED_WITH_LANGUAGE_CODE) languageCode else null
                saveToCacheFile(pageHandle, language, it)
            }
        }
        pagesToCache.add(cachedString)
    }

    pagesToCache.awaitAll()
}
