/*
 * Holds the session payload that Gson parses from JSON. Each SerializedName gives the exact key,
 * and the keys mix snake_case and camelCase.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class SocialSessionApiModel(
    @SerializedName("token")
    val token: String?,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("isBanned")
    val isBanned: Boolean = false,
    @SerializedName("new")
    val isNew: Boolean = false,
    @SerializedName("videochatDataStr")
    val videochatData: String?,
    @SerializedName("require_valid_auth_provider")
    val requireValidAuthProvider: Boolean?,
    @SerializedName("videochatHmac")
    val videochatHmac: String?,
    @SerializedName("premium_subscription")
    val premiumSubscription: PremiumSubscriptionApiModel?,
    @SerializedName("emailConfirmation")
    val emailConfirmation: EmailConfirmationApiModel?,
    @SerializedName("aux_id")
    val auxId: Int = 0
)
