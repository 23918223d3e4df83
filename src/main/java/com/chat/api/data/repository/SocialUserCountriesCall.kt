/*
 * Fetches the social user countries with the repository's session token and converts each API
 * entry into a domain SocialUserCountry, keeping the list order.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.SocialUserCountryApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialUserCountry
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal class SocialUserCountriesCall(private val repository : NetworkRepositoryImpl) {
    suspend operator fun invoke(): AppResult<List<SocialUserCountry>, NetworkError> {
        // The token is read on each invocation, so a later call picks up a changed session.
        val sessionToken = repository.sessionToken
        return repository.appApi.getSocialUserCountries(sessionToken).map { toSocialUserCountryList(it) }
    }
    companion object {
        fun toSocialUserCountry(model : SocialUserCountryApiModel) : SocialUserCountry = model.toDomainModel()

        /**
         * An empty list from the API maps to an empty list.
         */
        fun toSocialUserCountryList(model : List<SocialUserCountryApiModel>) : List<SocialUserCountry> = model.map { toSocialUserCountry(it) }
    }
}

internal suspend fun NetworkRepositoryImpl.getSocialUserCountriesRequest() = SocialUserCountriesCall(this)()
