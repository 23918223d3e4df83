@file:JvmName("PhotoApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.Photo
import com.chat.api.domain.model.SocialNetworkSex
import com.chat.api.domain.model.SocialNetworkUser

fun PhotoApiModel.toDomainModel(): Photo {
    // Folds the user fields into SocialNetworkUser. A missing userId becomes -1 and a null
    // userImageCount becomes 0, while an absent count stays -1. Every photo is marked public.
    return Photo(
        id = id,
        description = description,
        croppedPhotoPath = croppedPhotoPath,
        originalPhotoPath = originalPhotoPath,
        height = height,
        width = width,
        initHeight = initHeight,
        initWidth = initWidth,
        requestId = requestId,
        localCroppedPhotoUrl = localCroppedPhotoPath,
        userCityId = userCityId,
        info = SocialNetworkUser(
            userId ?: -1,
            userFirstName,
            "",
            SocialNetworkSex.getSex(name = userSex),
            null,
            null,
            photoUrl = userCroppedAvatar,
            premium = userPremium,
            hasPhoto = userHasAvatar,
            cityName = userCity,
            age = SocialNetworkUser.Age(age = userAge),
            counters = SocialNetworkUser.Counters(photos = userImageCount ?: 0),
            country = userCountry
        ),
        meta = Photo.Meta(isPublicElement = true)
    )
}
