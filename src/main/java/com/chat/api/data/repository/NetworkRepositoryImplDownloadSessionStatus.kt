/*
 * Asks the server for the session status, sending the device's time zone offset as a string along
 * with the session token, and converts the reply to a SocialSession.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.SocialSessionApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.utils.getTimeZoneOffset
import java.util.Calendar

internal suspend fun NetworkRepositoryImpl.downloadSessionStatusRequest(): AppResult<SocialSession, NetworkError> {
    // Calendar.getInstance reflects the device's default time zone at call time.
    val cal = Calendar.getInstance()
    val time = getTimeZoneOffset(cal).toString()
    val token = sessionToken
    val result = appApi.downloadSessionStatus(
        time,
        token,
    )
    return result.map { it.toSocialSession() }
}

private fun SocialSessionApiModel.toSocialSession(): SocialSession {
    return this.toDomainModel()
}
