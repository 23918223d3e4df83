/*
 * Searches cities by name using the repository's session token. It maps each returned
 * PlainNameApiModel to a domain PlainName.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.PlainNameApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.PlainName
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.searchCitiesRequest(cityName: String): AppResult<List<PlainName>, NetworkError> {
    // The list keeps the server's order, and an empty server list yields an empty list.
    return appApi.searchCities(
        cityName,
        sessionToken
    ).map { list -> list.map { it.toDomainModel() } }
}
