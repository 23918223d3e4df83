/*
 * Fetches the profile notifications for the session and converts each element of the returned list
 * into a ProfileNotification, keeping the server's order.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.ProfileNotification
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.getProfileNotificationsRequest(): AppResult<List<ProfileNotification>, NetworkError> {
    val sessionToken = sessionToken
    val result = appApi.getProfileNotifications(
        sessionToken
    )
    return result.map { apiData ->
        apiData.map { element ->
            element.toDomainModel()
        }
    }
}
