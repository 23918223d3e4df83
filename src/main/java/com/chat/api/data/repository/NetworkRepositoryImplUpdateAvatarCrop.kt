/*
 * Updates the current user's avatar crop by sending size, x and y as separate text/plain request
 * bodies. It maps the AvatarApiModel reply to a domain Avatar.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.AvatarApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.Avatar
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun NetworkRepositoryImpl.updateAvatarCropRequest(params: Avatar.Parameters): AppResult<Avatar, NetworkError> {
    // Each value is sent as its toString() text, so the server receives whatever form the field's
    // type prints. The order size, x, y must match the parameter order of updateAvatarCrop.
    return appApi.updateAvatarCrop(
        userId,
        params.size.toString().toRequestBody("text/plain".toMediaType()),
        params.x.toString().toRequestBody("text/plain".toMediaType()),
        params.y.toString().toRequestBody("text/plain".toMediaType()),
        sessionToken
    ).map(AvatarApiModel::toDomainModel)
}
