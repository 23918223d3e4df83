@file:JvmName("PhotoListApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.PhotoList

fun PhotoListApiModel.toDomainModel(): PhotoList {
    // The count is taken from the server, not from photos.size.
    return PhotoList(photos = photos.map(PhotoApiModel::toDomainModel), photosCount = photosCount)
}
