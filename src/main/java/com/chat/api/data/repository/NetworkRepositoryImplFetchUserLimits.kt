/*
 * Fetches the social limits for the current user with the session token and converts the reply
 * into SocialLimits.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialLimits
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.fetchUserLimitsRequest(): AppResult<SocialLimits, NetworkError> {
    val sessionToken = sessionToken
    // getLimits takes the user id as text, while the other requests here pass the id unchanged.
    val userId = userId.toString()
    val result = appApi.getLimits(
        userId,
        sessionToken
    )
    return result.map { apiData ->
        apiData.toDomainModel()
    }
}
