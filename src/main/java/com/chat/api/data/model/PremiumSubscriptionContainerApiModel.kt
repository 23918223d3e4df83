/*
 * Wraps an optional premium subscription under the key premium_subscription; null when absent.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class PremiumSubscriptionContainerApiModel(
    @SerializedName("premium_subscription") val premiumSubscription: PremiumSubscriptionApiModel? = null
)
