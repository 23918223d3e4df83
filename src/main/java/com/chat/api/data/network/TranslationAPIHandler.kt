/*
 * Sends a JSON body by HTTP POST with a caller-given Authorization header and hands the outcome to
 * a callback on the Android main thread. makeRequest builds a new OkHttpClient for each call,
 * whose call timeout bounds the whole exchange. It enqueues the request on OkHttp's background
 * threads, reads the body there, and only then posts to the main looper. The callback gets either
 * text with a null error or null text with an IOException.
 */
package com.chat.api.data.network

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

interface TranslationAPIHandler {
    fun makeRequest(
        url: String,
        data: String,
        authorizationHTTPHeader: String,
        timeoutSeconds: Long,
        onResult: (String?, IOException?) -> Unit
    ) {
        val client = OkHttpClient.Builder()
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
        val body =
            data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .header("Authorization", authorizationHTTPHeader)
            .url(url)
            .post(body)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    onResult(null, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val mainHandler = Handler(Looper.getMainLooper())
                var content: String? = null
                var error: IOException? = null
                // use closes the response once the body has been read, before the result is
                // posted, so the callback only ever receives the finished string.
                response.use {
                    // A non-2xx status becomes an IOException built from the response's string
                    // form, and its body is never read.
                    if (!it.isSuccessful) {
                        error = IOException("ERROR! $it")
                    } else {
                        try {
                            content = it.body?.string()
                            if (content == null) {
                                error = IOException("ERROR! Null response body")
                            }
                        } catch (e: IOException) {
                            error = e
                        }
                    }
                }
                mainHandler.post {
                    onResult(content, error)
                }
            }
        })
    }
}
