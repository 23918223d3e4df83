/*
 * Sends an email confirmation request for an email and language code, with the device's GMT offset
 * and the session token as separate arguments, and converts the API reply into an
 * EmailConfirmationContainer. Nothing here catches exceptions, so any that appApi throws reach the
 * caller.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.requests.EmailConfirmationRequestApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.EmailConfirmationContainer
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.utils.getTimeZoneOffset
import java.util.Calendar

internal suspend fun NetworkRepositoryImpl.emailConfirmationRequest(
    email: String,
    langCode: String
): AppResult<EmailConfirmationContainer, NetworkError> {
    val currentCalendar = Calendar.getInstance()
    // The offset comes from a fresh Calendar, so it reflects the device's time zone at call time
    // and is sent as text.
    val gmtOffset = getTimeZoneOffset(currentCalendar).toString()
    val sessionToken = sessionToken
    val emailConfirmationRequest = EmailConfirmationRequestApiModel(
        email = email,
        langCode = langCode
    )
    val result = appApi.emailConfirmation(
        gmtOffset,
        sessionToken,
        emailConfirmationRequest
    )
    return result.map { apiData ->
        apiData.toDomainModel()
    }
}
