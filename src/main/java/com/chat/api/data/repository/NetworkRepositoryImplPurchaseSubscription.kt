/*
 * Sends a subscription purchase token and package name to the server, together with the
 * repository's session token. It converts the returned API container into a domain
 * PremiumSubscriptionContainer, and the error type stays NetworkError.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.PremiumSubscriptionContainerApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.PremiumSubscriptionContainer
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.purchaseSubscriptionRequest(
    purchaseToken: String,
    packageName: String
): AppResult<PremiumSubscriptionContainer, NetworkError> = appApi.purchaseSubscription(
    purchaseToken,
    packageName,
    sessionToken
).map(PremiumSubscriptionContainerApiModel::toDomainModel)
