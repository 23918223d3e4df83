/*
 * Converts a PhotoApiModel into the domain Photo, copying the photo fields across and moving the
 * flat user-prefixed fields into a nested SocialNetworkUser.
 */
@file:JvmName("PhotoApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.Photo
import com.chat.api.domain.model.SocialNetworkSex
import com.chat.api.domain.model.SocialNetworkUser

/**
 * userId is not copied onto Photo itself and only feeds the nested user, where null becomes -1.
 * The last name is always an empty string, and sex is parsed by SocialNetworkSex.getSex.
 */
fun PhotoApiModel.toDomainModel(): Photo {
    // meta always marks the result as a photo, whatever the input.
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
        localCroppedPhotoPath = localCroppedPhotoPath,
        userCityId = userCityId,
        user = SocialNetworkUser(
            userId ?: -1,
            userFirstName,
            "",
            SocialNetworkSex.getSex(userSex),
            null,
            croppedAvatar = userCroppedAvatar,
            premium = userPremium,
            hasAvatar = userHasAvatar,
            city = userCity,
            age = SocialNetworkUser.Age(age = userAge),
            counters = SocialNetworkUser.Counters(imageCount = userImageCount ?: 0),
            country = userCountry
        ),
        meta = Photo.Meta(isPhoto = true)
    )
}
