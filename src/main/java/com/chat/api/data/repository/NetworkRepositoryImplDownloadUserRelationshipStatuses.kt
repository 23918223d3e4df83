/*
 * Fetches relationship statuses using only the session token, then converts each API entry into a
 * UserRelationship, keeping list order.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.UserRelationshipApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.UserRelationship
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.downloadUserRelationshipStatusesRequest(): AppResult<List<UserRelationship>, NetworkError> {
    val token = sessionToken
    val result = appApi.getUserRelationships(
        token,
    )
    return result.map { it.toUserRelationships() }
}

/**
 * An empty list maps to an empty list.
 */
private fun List<UserRelationshipApiModel>.toUserRelationships(): List<UserRelationship> {
    return this.map { it.toDomainModel() }
}
