/*
 * Pairs today's usage counts with default and premium limit sets, whose fields default to zero
 * except subscriptions and dialogs at 10.
 */
package com.chat.api.domain.model

data class SocialLimits(
    val uploadImagesUsedToday: Int = 0,
    val subscriptionsUsedToday: Int = 0,
    val dialogsUsedToday: Int = 0,
    val defaultSocialLimits: DataApiModel = DataApiModel(),
    val premiumSocialLimits: DataApiModel = DataApiModel()
){
    data class DataApiModel(
        val complaints: Int = 0,
        val images: Int = 0,
        val subscriptions: Int = 10,
        val dialogs: Int = 10
    )
}
