/*
 * Uploads alias settings for the current user and returns the updated profile as a domain
 * SocialNetworkUser.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.SocialNetworkUserApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.UpdateAliasDataRequestApiModel
import com.chat.api.data.model.requests.toDomainModel
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.UpdateAlias
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.uploadAliasSettingsRequest(data: UpdateAlias): AppResult<SocialNetworkUser, NetworkError> {
    return appApi.uploadAliasSettings(
        userId,
        UpdateAliasDataRequestApiModel(data.toDomainModel()),
        sessionToken
    ).map(SocialNetworkUserApiModel::toDomainModel)
}
