/*
 * Loads one page of photos for the given userId and returns them as a PhotoList. Paging uses limit
 * and offset.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.PhotoList
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

/**
 * userId is a parameter here and hides the repository's own userId, so a caller can ask for any
 * profile's photos.
 */
internal suspend fun NetworkRepositoryImpl.getProfilePhotosRequest(
    userId: Long,
    limit: Int,
    offset: Int
): AppResult<PhotoList, NetworkError> {
    val sessionToken = sessionToken
    val result = appApi.getProfilePhotos(
        userId,
        limit,
        offset,
        sessionToken
    )
    return result.map { apiData ->
        apiData.toDomainModel()
    }
}
