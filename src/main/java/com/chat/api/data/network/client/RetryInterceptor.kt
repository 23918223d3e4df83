/*
 * Retries a request until it gets a 2xx response, a 4xx response, or runs out of attempts. With
 * the default of 4 that is at most five attempts. Each earlier response is closed before the next
 * attempt. From the third attempt on, a previous 5xx on a request to socialUrl reroutes the
 * request to fallbackSocialUrl. An SSL handshake or certificate-path failure reroutes at once
 * within the same attempt.
 */
package com.chat.api.data.network.client

import com.chat.api.domain.repository.NetworkRepository
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor(private val retryAttempts: Int = 4) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var result: Response? = null
        val networkConfig = NetworkRepository.networkConfig.value
        var tryCount = 0
        var previousCode = 0
        // This exception is thrown only if the last attempt produced no response: each earlier
        // response is closed before the next attempt.
        var exception: Exception = Exception("failed to compile the request")
        // A 4xx ends the loop at once, and that response is returned. Example: 503, 503, 404 stops
        // after three attempts, and only the third attempt used the fallback URL.
        while (tryCount <= retryAttempts && (result == null || !result.isSuccessful) && !((result?.code
                ?: 0) in 400..499)
        ) {
            val socialUrl = networkConfig.socialUrl
            result?.let {
                previousCode = it.code
                it.close()
            }
            result = null
            try {
                // From the third attempt on, server errors on the social URL switch to the fallback URL
                result = if (tryCount >= 2 && previousCode >= 500
                    && chain.request().url.toString().contains(socialUrl)
                ) {
                    val request = chain.request()
                    val newUrl = request.url.toString().replace(
                        socialUrl,
                        networkConfig.fallbackSocialUrl
                    )
                    val newRequest =
                        request.newBuilder().url(newUrl.toHttpUrlOrNull() ?: request.url).build()
                    chain.proceed(newRequest)
                } else
                    chain.proceed(chain.request())
            } catch (e: Exception) {
                exception = e
                // This immediate retry is not wrapped in a try, so an exception it throws
                // propagates out of intercept.
                if (e is SSLHandshakeException || e is CertPathValidatorException) {
                    var request = chain.request()
                    if (chain.request().url.toString().contains(socialUrl)) {
                        val newUrl = request.url.toString().replace(
                            socialUrl,
                            networkConfig.fallbackSocialUrl
                        )
                        request =
                            request.newBuilder().url(newUrl.toHttpUrlOrNull() ?: request.url)
                                .build()
                    }
                    result = chain.proceed(request)
                }
            }
            tryCount++
        }

        return result ?: throw exception

    }
}
