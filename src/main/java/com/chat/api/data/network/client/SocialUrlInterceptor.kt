package com.chat.api.data.network.client

import com.chat.api.domain.repository.NetworkRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request's scheme, host and port are replaced with socialUrl's, keeping its path and query,
 * only when socialUrl differs from the value seen on the previous request.
 */
internal class SocialUrlInterceptor() : Interceptor {
    private var oldhost: String? = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val host = NetworkRepository.networkConfig.value.socialUrl
        val hostChanged = synchronized(this) {
            val changed = oldhost != host
            // This is updated even when parsing failed, and it is shared by every request through this
            // instance.
            oldhost = host
            changed
        }
        if (hostChanged) {
            // If socialUrl does not parse as an HTTP URL, the request goes out unchanged.
            val newUrl = host.toHttpUrlOrNull()
            if (newUrl != null)
                request = request.newBuilder()
                    .url(request.url.newBuilder().scheme(newUrl.scheme).host(newUrl.host).port(newUrl.port).build())
                    .build()
        }
        return chain.proceed(
            request
        )
    }
}
