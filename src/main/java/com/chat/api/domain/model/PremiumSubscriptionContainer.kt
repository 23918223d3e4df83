/*
 * Holds an optional PremiumSubscription, which is null when not supplied.
 */
package com.chat.api.domain.model

data class PremiumSubscriptionContainer(
    val premiumSubscription: PremiumSubscription?=null
)
