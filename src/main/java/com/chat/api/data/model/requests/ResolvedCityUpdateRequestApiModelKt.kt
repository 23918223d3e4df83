package com.chat.api.data.model.requests

import com.chat.api.domain.model.ResolvedCityUpdateRequest

/**
 * Resolved city update request domain model mapping
 */
fun ResolvedCityUpdateRequest.toApiModel() = ResolvedCityUpdateRequestApiModel(
    cityIds,
    language
)

/**
 * Resolved city update request data model mapping
 */
fun ResolvedCityUpdateRequestApiModel.toDomainModel() = ResolvedCityUpdateRequest(
    ids,
    language
)
