/*
 * Sets the current user's premium avatar visibility on the server and returns the updated
 * subscription as a domain PremiumSubscription.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.PremiumSubscriptionApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.PremiumSettingRequestApiModel
import com.chat.api.domain.model.PremiumSubscription
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

/**
 * This function is public, while the other requests here are internal. It sends the show value
 * directly inside PremiumSettingRequestApiModel and does not read any current state first.
 */
suspend fun NetworkRepositoryImpl.togglePremiumAvatarRequest(show: Boolean): AppResult<PremiumSubscription, NetworkError> {
    return appApi.setPremiumSettings(
        userId,
        PremiumSettingRequestApiModel(show),
        sessionToken
    ).map(PremiumSubscriptionApiModel::toDomainModel)
}
