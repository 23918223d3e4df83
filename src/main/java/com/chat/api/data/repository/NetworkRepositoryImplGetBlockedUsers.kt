/*
 * Loads one page of the current user's blocked users, using limit and offset for paging, and
 * converts each one into a SocialNetworkUser.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.getBlockedUsersRequest(
    limit: Int,
    offset: Int
): AppResult<List<SocialNetworkUser>, NetworkError> {
    val sessionToken = sessionToken
    val userId = userId
    val result = appApi.getBlockedUsers(
        userId,
        limit,
        offset,
        sessionToken
    )
    // Each user from this list is marked with inBlockedUsers = true, whatever the converted model
    // held. copy keeps every other relation field as it was.
    return result.map { models ->
        models.map { model -> model.toDomainModel() }
            .map { user ->
                user.copy(relationData = user.relationData.copy(
                    inBlockedUsers = true
                ))
            }
    }
}
