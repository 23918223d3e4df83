package com.chat.api.data.repository

import kotlinx.coroutines.flow.FlowCollector
import com.chat.api.domain.model.WebWrap
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

internal class WebPageFlow(private val cache : WebCacheType,
                          private val repository : NetworkRepositoryImpl,
                          private val page : String,
                          private val cacheFileSuffix : String,
                          private val url : String,
                          private val offset : String) {
    suspend operator fun invoke(flow : FlowCollector<WebWrap>) {
        // With caching enabled the cached copy is emitted first, before the network request
        // starts.
        if(this.cache != WebCacheType.DISABLED) {
            try {
                val saveFile = repository.readFromCacheFile(page, cacheFileSuffix)
                // Null or blank cache content is skipped without emitting anything.
                if(saveFile.isNullOrBlank() == false) {
                    flow.emit(WebWrap.Content(saveFile, WebWrap.Content.Type.CACHE))
                }
            } catch (err: Exception) {
                // A read failure is emitted but does not stop the network request below.
                flow.emit(WebWrap.CacheError(
                    error = NetworkError.Unknown(error = err.message),
                    type = WebWrap.CacheError.Type.READ
                ))
            }
        }
        val result = repository.appApi.webPage(
            url = url,
            offset = offset
        ).onSuccess { data ->
            try {
                repository.saveToCacheFile(page, cacheFileSuffix, data)
            } catch (err: Exception) {
                WebWrap.CacheError(
                    error = NetworkError.Unknown(error = err.message),
                    type = WebWrap.CacheError.Type.SAVE
                )
            }
            // Emitted after the save attempt, so a save failure never suppresses web content.
            flow.emit(WebWrap.Content(data, WebWrap.Content.Type.WEB))
        }
        // Network errors go out as WebError even when cached content was already emitted.
        result.onError { err ->
            flow.emit(WebWrap.WebError(err))
        }
    }
}
