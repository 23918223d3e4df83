/*
 * Maps avatars between the Gson API model and the domain model, each whole avatar converting its
 * nested crop parameters through the matching Parameters converter.
 */
@file:JvmName("AvatarApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.Avatar

/**
 * A missing crop stays null in both directions.
 */
@JvmName("toApiModel")
fun Avatar.toApiModel() = AvatarApiModel(
    originalAvatar,
    croppedAvatar,
    parameters?.toApiModel()
)

@JvmName("toDomainModel")
fun AvatarApiModel.toDomainModel() = Avatar(
    originalAvatar,
    croppedAvatar,
    parameters?.toDomainModel()
)

/**
 * Sharing the JVM name toApiModel with the avatar converter works because the receiver types
 * differ.
 */
@JvmName("toApiModel")
fun Avatar.Parameters.toApiModel() = AvatarApiModel.ParametersApiModel(size, x, y)

@JvmName("toDomainModel")
fun AvatarApiModel.ParametersApiModel.toDomainModel() = Avatar.Parameters(size, x, y)
