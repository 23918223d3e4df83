/*
 * Signs a user in through the social network named by method. The body is converted with the given
 * language and sent with the current time zone offset. The returned session is mapped to the
 * domain model.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.requests.toApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.utils.getTimeZoneOffset
import java.util.Calendar

internal suspend fun NetworkRepositoryImpl.loginViaSocialNetworkRequest(
    method: String,
    body: AuthRequest,
    language: String
): AppResult<SocialSession, NetworkError> {
    // The offset is computed at call time, so a device zone change between logins is picked up.
    val timezoneOffset = Calendar.getInstance().getTimeZoneOffset().toString()
    val result = appApi.loginViaSocialNetwork(
        method,
        body.toApiModel(language),
        timezoneOffset
    )
    return result.map { it.toDomainModel() }
}
