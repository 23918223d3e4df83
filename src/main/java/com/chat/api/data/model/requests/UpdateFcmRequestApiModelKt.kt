package com.chat.api.data.model.requests

import com.chat.api.domain.model.UpdateFcmRequest

/**
 * Update FCM request domain model mapping
 */
fun UpdateFcmRequest.toApiModel() = UpdateFcmRequestApiModel(
    token,
    userId,
    version,
    originId
)

/**
 * Update FCM request data model mapping
 */
fun UpdateFcmRequestApiModel.toDomainModel() = UpdateFcmRequest(
    token,
    userId,
    version,
    originId
)
