/*
 * Converts a ResolvedCityUpdateRequest to its API model and sends it with the session token to
 * updateOpenCityLocale. Each returned city is mapped to a domain ResolvedCity.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.ResolvedCityApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.ResolvedCityUpdateRequestApiModel
import com.chat.api.data.model.requests.toApiModel
import com.chat.api.domain.model.ResolvedCity
import com.chat.api.domain.model.ResolvedCityUpdateRequest
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.updateCitiesLocaleRequest(request: ResolvedCityUpdateRequest): AppResult<List<ResolvedCity>, NetworkError> {
    // No userId is passed here, only the converted body and sessionToken. The result list keeps
    // the server's order, and an empty list stays empty.
    return appApi.updateOpenCityLocale(
        request.toApiModel(),
        sessionToken
    ).map { list -> list.map { it.toDomainModel() } }
}
