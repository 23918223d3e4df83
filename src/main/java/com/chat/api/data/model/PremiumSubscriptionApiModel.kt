/*
 * Holds a premium subscription in its JSON form, with each field's JSON key set by its
 * SerializedName annotation.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * Expiry and promotion times stay raw strings; no date parsing happens here.
 */
data class PremiumSubscriptionApiModel(
    @SerializedName("expires_at") val expiresAt: String? = null,
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("active") val isActive: Boolean? = false,
    @SerializedName("display_badge") val displayBadge: Boolean? = false,
    @SerializedName("promoted_until") val promotedUntil: String? = null
)
