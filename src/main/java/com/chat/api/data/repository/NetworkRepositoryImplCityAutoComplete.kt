/*
 * Fetches city suggestions for a query, optionally limited to one country, and converts each API
 * city into an OpenCity through AppResult.map.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.OpenCityApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.OpenCity
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.cityAutoCompleteRequest(
    countryCode: String,
    query: String
): AppResult<List<OpenCity>, NetworkError> {

    val token = sessionToken
    // An empty or "zz" country code means the search is not limited to a country
    val code = if(countryCode.isNotEmpty() && !countryCode.equals("zz", ignoreCase = true)) countryCode else null
    val result = appApi.citiesAutoComplete(
        query,
        code,
        token,
    )
    return result.map { it.toOpenCities() }
}

private fun List<OpenCityApiModel>.toOpenCities(): List<OpenCity> {
    return this.map { it.toDomainModel() }
}
