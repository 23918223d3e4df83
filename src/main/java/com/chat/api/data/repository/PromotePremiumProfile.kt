/*
 * Turns on the premium setting for the current user. It sends a request with the flag set to true,
 * plus the repository's userId and sessionToken, and maps the returned subscription into its
 * domain form.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.PremiumSubscriptionApiModel
import com.chat.api.data.model.requests.PremiumSettingRequestApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.PremiumSubscription
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

private fun PremiumSubscriptionApiModel.toPremiumSubscription(): PremiumSubscription = this.toDomainModel()

internal suspend fun NetworkRepositoryImpl.promotePremiumProfileRequest(): AppResult<PremiumSubscription, NetworkError> {
    // This depends on userId and sessionToken already being set on the repository.
    val result = appApi.setPremiumSettings(
        userId,
        PremiumSettingRequestApiModel(
            true
        ),
        sessionToken
    )
    return result.map { it.toPremiumSubscription() }
}
