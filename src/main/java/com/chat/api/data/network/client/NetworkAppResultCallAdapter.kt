/*
 * Retrofit call adapter that wraps each call in NetworkAppResultCall. responseType makes the
 * converter decode bodies as the success type.
 */
package com.chat.api.data.network.client

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class NetworkAppResultCallAdapter(
    private val resultType: Type
) : CallAdapter<Any?, Any> {

    override fun responseType(): Type = resultType

    override fun adapt(call: Call<Any?>): Any {
        return NetworkAppResultCall<Any?>(call)
    }
}
