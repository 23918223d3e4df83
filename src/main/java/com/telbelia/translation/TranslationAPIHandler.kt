/*
 * Posts a JSON string to a URL with OkHttp, sending the given Authorization header, and hands the
 * callback either the response body text or an IOException. Each call builds its own client, whose
 * callTimeout, given in seconds, limits the whole call. enqueue runs the request off the calling
 * thread, and both outcomes are posted back through a main-Looper Handler. The callback always
 * gets exactly one non-null argument: the text on success, the error otherwise.
 */
package com.telbelia.translation

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * TranslationAPIHandler for translation calls
 *
 */
interface TranslationAPIHandler {
    /**
     * makeRequest uses OkHttp to translate a message
     */
    fun makeRequest(url: String,
        data: String,
        authorizationHTTPHeader: String,
        timeout: Long,
        response: (String?, IOException?) -> Unit) {

        val client = OkHttpClient.Builder().callTimeout(timeout, TimeUnit.SECONDS).build()

        val body: RequestBody = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val request = Request.Builder()
            .header("Authorization", authorizationHTTPHeader)
            .url(url)
            .post(body)
            .build()

        client.newCall(request).enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    response(null, e)
                }
            }

            override fun onResponse(call: Call, httpResponse: Response) {
                val handler = Handler(Looper.getMainLooper())
                var text: String? = null
                var error: IOException? = null
                // use closes the response once the body has been read or rejected, before the
                // result is posted.
                httpResponse.use {
                    if (!httpResponse.isSuccessful) {
                        // Any non-2xx status becomes an error whose message includes the
                        // response's string form.
                        error = IOException("ERROR! $httpResponse")
                    } else {
                        val result = httpResponse.body
                        if (result != null) {
                            try {
                                // string() reads the whole body into memory; a read failure
                                // becomes the reported error and leaves text null.
                                text = result.string()
                            } catch (e: IOException) {
                                error = e
                            }
                        } else {
                            error = IOException("ERROR! Null response body")
                        }
                    }
                }
                handler.post {
                    response(text, error)
                }
            }
        })
    }
}
