/*
 * Asks appApi for the available login provider names with the session token and returns only the
 * loginProviders list from the reply.
 */
package com.chat.api.data.repository

import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.fetchLoginProvidersRequest(): AppResult<List<String>, NetworkError> {
    val sessionToken = sessionToken
    val result = appApi.loginProviders(
        sessionToken
    )
    return result.map { apiData ->
        apiData.loginProviders
    }
}
