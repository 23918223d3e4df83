/*
 * Maps profile notifications between the domain and API models in both directions. Arguments are
 * passed by position, so their order must match each constructor's parameter order or values land
 * in the wrong fields. A null payload stays null; otherwise the payload mappers convert it.
 */
@file:JvmName("ProfileNotificationApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.ProfileNotification

fun ProfileNotification.toApiModel(): ProfileNotificationApiModel {
    return ProfileNotificationApiModel(
        id, userId, type, createdAt, read, payload?.toApiModel()
    )
}

fun ProfileNotificationApiModel.toDomainModel(): ProfileNotification {
    return ProfileNotification(
        id, userId, type, createdAt, read, payload?.toDomainModel()
    )
}

fun ProfileNotification.Payload.toApiModel(): ProfileNotificationApiModel.PayloadApiModel {
    return ProfileNotificationApiModel.PayloadApiModel(thumbUrl)
}

fun ProfileNotificationApiModel.PayloadApiModel.toDomainModel(): ProfileNotification.Payload {
    return ProfileNotification.Payload(thumbUrl)
}
