package com.chat.api.data.network.client

import com.chat.api.data.model.requests.AnalyticsRequestApiModel
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The analytics service takes one JSON document per request, posted to the base URL that
 * RepositoryProvider gives it. It carries no session token or user id, and its answer is not read
 * beyond success or error.
 */
interface AnalyticsApi {
    @POST(".")
    suspend fun makeElasticRequest(@Body body: AnalyticsRequestApiModel): AppResult<Any, NetworkError>
}
