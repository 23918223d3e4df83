/*
 * Sends an UpdateUser, converted to its API form and wrapped in an update request, as the current
 * user's profile settings, and returns the updated user mapped to a domain SocialNetworkUser.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.SocialNetworkUserApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.UpdateUserDataRequestApiModel
import com.chat.api.data.model.requests.toApiModel
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.uploadUserProfileSettingsRequest(
    data: UpdateUser
): AppResult<SocialNetworkUser, NetworkError> {
    // The session token is read once, so the same value goes into the request.
    val sessionToken = sessionToken
    val result = appApi.uploadUserProfileSettings(
        userId,
        UpdateUserDataRequestApiModel(data.toApiModel()),
        sessionToken,
        "true"
    )
    return result.map(SocialNetworkUserApiModel::toDomainModel)
}
