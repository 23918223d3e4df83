/*
 * Converts premium subscriptions between the domain and API models in both directions, copying
 * each field unchanged, so nullable flags and string dates keep their null or raw values. The
 * container mappers delegate to the single-subscription mappers below, and a null inner
 * subscription stays null rather than becoming a default object.
 */
@file:JvmName("PremiumSubscriptionApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.PremiumSubscription
import com.chat.api.domain.model.PremiumSubscriptionContainer

fun PremiumSubscriptionContainer.toApiModel(): PremiumSubscriptionContainerApiModel {
    return PremiumSubscriptionContainerApiModel(
        premiumSubscription = premiumSubscription?.toApiModel()
    )
}

fun PremiumSubscriptionContainerApiModel.toDomainModel(): PremiumSubscriptionContainer {
    return PremiumSubscriptionContainer(
        premiumSubscription = premiumSubscription?.toDomainModel()
    )
}

fun PremiumSubscription.toApiModel(): PremiumSubscriptionApiModel {
    return PremiumSubscriptionApiModel(
        expiresAt = expiresAt,
        userId = userId,
        isActive = isActive,
        displayBadge = displayBadge,
        promotedUntil = promotedUntil
    )
}

/**
 * Mirror of the mapper above; together they round-trip a subscription with no loss.
 */
fun PremiumSubscriptionApiModel.toDomainModel(): PremiumSubscription {
    return PremiumSubscription(
        expiresAt = expiresAt,
        userId = userId,
        isActive = isActive,
        displayBadge = displayBadge,
        promotedUntil = promotedUntil
    )
}
