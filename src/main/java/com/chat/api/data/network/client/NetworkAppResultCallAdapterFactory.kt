/*
 * Registers the AppResult wrapping with Retrofit, but only for methods returning Call<AppResult<X,
 * …>>. It hands X to the adapter as the body type. Any other return type gets null, so Retrofit
 * tries its other factories.
 */
package com.chat.api.data.network.client

import com.chat.api.domain.model.results.AppResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class NetworkAppResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
    companion object {
        fun create(): NetworkAppResultCallAdapterFactory {
            return NetworkAppResultCallAdapterFactory()
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null

        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != AppResult::class.java) return null

        // Example: for Call<AppResult<User, NetworkError>>, callType is AppResult<User,
        // NetworkError> and appResultType is User.
        val appResultType = getParameterUpperBound(0, callType as ParameterizedType)

        return NetworkAppResultCallAdapter(appResultType)
    }
}
