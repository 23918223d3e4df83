/*
 * Loads a web page as a stream of WebWrap events, offering a cached copy before the network one.
 * WebPageFlow emits any non-blank cached text, then requests the page, stores a successful
 * response in the cache file and emits it. Failures of the cache read, the cache save or the
 * request are emitted as events, not thrown. getWebPageRequest turns the events into AppResults
 * and drops cache errors, and firstSuccess takes the first success, which is the cached copy
 * whenever one was emitted.
 */
package com.chat.api.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import com.chat.api.domain.model.WebWrap
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.Error
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

internal class WebPageFlow(private val cache : WebCacheType,
                          private val repository : NetworkRepositoryImpl,
                          private val page : String,
                          private val cacheFileSuffix : String?,
                          private val url : String,
                          private val offset : String) {
    /**
     * The emission order is fixed: cache content or a cache read error comes first. A successful
     * request then gives an optional save error followed by web content, and a failed one gives a
     * web error. With a cached page and a working network the collector sees two Content events,
     * CACHE then WEB.
     */
    suspend operator fun invoke(flow : FlowCollector<WebWrap>) {
        if(this.cache != WebCacheType.DISABLED) {
            try {
                val saveFile = repository.readFromCacheFile(page, cacheFileSuffix)
                // A null or blank cache file emits nothing, so the collector only waits for the
                // network.
                if(saveFile.isNullOrBlank() == false) {
                    flow.emit(WebWrap.Content(saveFile, WebWrap.Content.Type.CACHE))
                }
            } catch (err: Exception) {
                flow.emit(WebWrap.CacheError(
                    error = NetworkError.Unknown(message = err.message),
                    type = WebWrap.CacheError.Type.READ
                ))
            }
        }
        val result = repository.appApi.webPage(
            url,
            offset
        ).onSuccess { data ->
            try {
                // The response is saved before it is emitted, and a save failure still lets the
                // web content through.
                repository.saveToCacheFile(page, cacheFileSuffix, data)
            } catch (err: Exception) {
                flow.emit(WebWrap.CacheError(
                    error = NetworkError.Unknown(message = err.message),
                    type = WebWrap.CacheError.Type.SAVE
                ))
            }
            flow.emit(WebWrap.Content(data, WebWrap.Content.Type.WEB))
        }
        // A failed request emits only this event, after any cache event.
        result.onError { err ->
            flow.emit(WebWrap.WebError(err))
        }
    }
}

/**
 * The page as results: cached and web content each come as a success, a failed web request as an
 * error. A cache read or save failure is not a result of its own, since the web request follows it.
 */
internal fun NetworkRepositoryImpl.getWebPageRequest(cache : WebCacheType, page : String, cacheFileSuffix : String?,
                                                     url : String, offset : String): Flow<AppResult<String, NetworkError>> =
    flow { WebPageFlow(cache, this@getWebPageRequest, page, cacheFileSuffix, url, offset)(this) }
        .mapNotNull { wrap ->
            when (wrap) {
                is WebWrap.Content -> AppResult.Success(wrap.content)
                is WebWrap.WebError -> AppResult.Error(wrap.error)
                is WebWrap.CacheError -> null
            }
        }

/**
 * Waits for the first success and returns its data. A flow that ends without one throws
 * NoSuchElementException.
 */
internal suspend fun <D, E : Error> Flow<AppResult<D, E>>.firstSuccess(): D =
    filterIsInstance<AppResult.Success<D>>().first().data
