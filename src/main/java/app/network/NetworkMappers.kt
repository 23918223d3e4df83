/*
 * Converts OkHttp responses into NetworkResponse and NetworkRequest into OkHttp requests.
 */
package app.network

import net.ContentLambda
import net.NetworkRequest
import net.NetworkResponse
import net.ResponseBodySource
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

/**
 * Header names are lowercased and grouped, so "Content-Type" and "content-type" share one value
 * list. The body is null when the response has none. The raw Response is passed along as the last
 * argument.
 */
fun Response.toNetworkResponse(): NetworkResponse {
    return NetworkResponse(
        this.code,
        this.sentRequestAtMillis,
        this.receivedResponseAtMillis,
        ContentLambda(
            this.headers.groupBy(keySelector = { it.first.lowercase() }, valueTransform = { it.second }).toMap(),
        ),
        this.body
            ?.source()
            ?.let { s -> ResponseBodySource(s) },
        this,
    )
}

/**
 * Copies the URL, method and headers; no request body is set.
 */
suspend fun NetworkRequest.toOkHttpRequest() = Request.Builder()
    .url(url)
    .method(
        method = method,
        body = null,
    )
    .headers(
        Headers.Builder()
            .apply {
                // A name with several values adds one header line per value. addUnsafeNonAscii
                // accepts non-ASCII values.
                headers.values.forEach { (k, v) ->
                    v.forEach { addUnsafeNonAscii(k, it) }
                }
            }
            .build()
    )
    .build()
