/*
 * Holds the user's daily social quota data as read from the server with Gson: how many image
 * uploads, subscriptions and dialogs were used today, plus two limit tiers, default and premium.
 * The SerializedName keys tie each property to its JSON field.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * The mapper in SocialLimitsApiModelKt passes arguments by position, so these five parameters must
 * keep their order.
 */
data class SocialLimitsApiModel(
        @SerializedName("new_images_for_today")
        val uploadImagesUsedToday: Int = 0,

        @SerializedName("new_subscriptions_for_today")
        val subscriptionsUsedToday: Int = 0,

        @SerializedName("new_dialogs_for_today")
        val dialogsUsedToday: Int = 0,

        @SerializedName("default")
        val defaultSocialLimits: DataApiModel = DataApiModel(),

        @SerializedName("premium")
        val premiumSocialLimits: DataApiModel = DataApiModel()
) {
    /**
     * The limits for one tier. Built in code, complaints and images default to 0, and
     * subscriptions and dialogs default to 10.
     */
    data class DataApiModel(
        @SerializedName("complaints")
        val complaints: Int = 0,

        @SerializedName("images")
        val images: Int = 0,

        @SerializedName("subscriptions")
        val subscriptions: Int = 10,

        @SerializedName("dialogs")
        val dialogs: Int = 10
    )
}
