/*
 * Adds an X-Origin-id header to each request, built as originId/buildVersionCode from the network
 * config. For example, 7 and 120 give "7/120". The config is read on every call, so a change
 * applies from the next request.
 */
package com.chat.api.data.network.client

import com.chat.api.domain.repository.NetworkRepository
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val xOriginId = NetworkRepository.networkConfig.value.originId
        val clientVersion = NetworkRepository.networkConfig.value.buildVersionCode
        val request = chain.request().newBuilder()
            .addHeader("X-Origin-id", "$xOriginId/$clientVersion")
            .build()
        return chain.proceed(request)
    }
}
