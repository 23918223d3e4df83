/*
 * Converts social limits between the server model and the domain SocialLimits, in both directions.
 * Each tier is converted by a matching function with the same name. In each direction, the
 * top-level function calls the tier function twice.
 */
@file:JvmName("SocialLimitsApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.SocialLimits

/**
 * The arguments are positional and all are Int. If the constructor order changed, this would still
 * compile but swap values.
 */
@JvmName("toApiModel")
fun SocialLimits.toApiModel() = SocialLimitsApiModel(
    uploadImagesUsedToday,
    subscriptionsUsedToday,
    dialogsUsedToday,
    defaultSocialLimits.toApiModel(),
    premiumSocialLimits.toApiModel(),
)

@JvmName("toDomainModel")
fun SocialLimitsApiModel.toDomainModel(): SocialLimits =
    SocialLimits(
        uploadImagesUsedToday,
        subscriptionsUsedToday,
        dialogsUsedToday,
        defaultSocialLimits.toDomainModel(),
        premiumSocialLimits.toDomainModel()
    )

/**
 * Copies one tier in the order complaints, images, subscriptions, dialogs. This is a nested type
 * of the domain SocialLimits.
 */
@JvmName("toApiModel")
fun SocialLimits.DataApiModel.toApiModel() = SocialLimitsApiModel.DataApiModel(
    complaints,
    images,
    subscriptions,
    dialogs
)

/**
 * Does the reverse of the tier copy above, in the same field order.
 */
@JvmName("toDomainModel")
fun SocialLimitsApiModel.DataApiModel.toDomainModel() =
    SocialLimits.DataApiModel(complaints, images, subscriptions, dialogs)
