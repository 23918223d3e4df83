/*
 * Fetches avatar data for the stored userId, the only user this call can target since it takes no
 * parameters, and converts the API model into the domain Avatar.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.AvatarApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.Avatar
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.downloadUserAvatarDataRequest(): AppResult<Avatar, NetworkError> {
    val token = sessionToken
    val result = appApi.downloadUserAvatarData(
        userId,
        token,
    )
    return result.map { it.toAvatar() }
}

private fun AvatarApiModel.toAvatar(): Avatar {
    return this.toDomainModel()
}
