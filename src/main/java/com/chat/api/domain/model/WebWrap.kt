package com.chat.api.domain.model

import com.chat.api.domain.model.results.NetworkError

/**
 * One step of loading a web page: content from the file cache or from the web, a failure to read
 * or save the cache file, or a failed web request.
 */
sealed class WebWrap {
    data class Content(val content: String, val type: Type) : WebWrap() {
        enum class Type { CACHE, WEB }
    }

    data class CacheError(val error: NetworkError, val type: Type) : WebWrap() {
        enum class Type { READ, SAVE }
    }

    data class WebError(val error: NetworkError) : WebWrap()
}
