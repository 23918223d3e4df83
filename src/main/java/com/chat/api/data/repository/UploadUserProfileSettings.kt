/*
 * Builds an UpdateUser from a loosely typed map of field names to values and sends it through the
 * same profile-settings endpoint as the UpdateUser overload, returning the updated domain user.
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
    map: Map<String, Any>
): AppResult<SocialNetworkUser, NetworkError> {
    val sessionToken = sessionToken
    // Each key is looked up by exact name and its value turned to text, so a missing key gives
    // null and a number like 1990 under "birthYear" becomes "1990"; the eleventh field is always
    // null.
    val updateUser = UpdateUser(
        map["alias"]?.toString(),
        map["birthDay"]?.toString(),
        map["birthMonth"]?.toString(),
        map["birthYear"]?.toString(),
        map["sex"]?.toString(),
        map["firstName"]?.toString(),
        map["relations"]?.toString(),
        map["country"]?.toString(),
        map["about"]?.toString(),
        map["osmId"]?.toString(),
        null,
        map["countryOverride"]?.toString()
    )
    val result = appApi.uploadUserProfileSettings(
        userId,
        UpdateUserDataRequestApiModel(updateUser.toApiModel()),
        sessionToken,
        "true"
    )
    return result.map(SocialNetworkUserApiModel::toDomainModel)
}
