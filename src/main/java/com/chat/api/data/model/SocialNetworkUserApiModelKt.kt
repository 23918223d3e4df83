@file:JvmName("SocialNetworkUserApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.SocialNetworkSex
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.toSocialURLList

const val NAME_VIP_STUB = "Unlock with VIP Pass"

/**
 * The age is split into age, birthDay, birthMonth and birthYear. Sex becomes its string, and each
 * linked provider becomes its domain string. lastMessage, lastMessages and validationErrors stay
 * null when they are null. Otherwise they are converted element by element.
 */
@JvmName("toApiModel")
fun SocialNetworkUser.toApiModel() = SocialNetworkUserApiModel(
    id = id,
    firstName = firstName,
    lastName = lastName,
    sex = sex.string,
    alias = alias,
    city = city,
    age = age.age,
    cityId = cityId,
    birthDay = age.birthDay,
    birthMonth = age.birthMonth,
    birthYear = age.birthYear,
    country = country,
    profilePath = profilePath,
    premium = premium,
    hasAvatar = hasAvatar,
    croppedAvatar = croppedAvatar,
    friendsCount = counters.friendsCount,
    linkedLoginProviders = linkedLoginProviders.map { it.domain },
    subscribersCount = counters.subscribersCount,
    imageCount = counters.imageCount,
    subscriptionsCount = counters.subscriptionsCount,
    newMessagesCount = newCounters.newMessagesCount,
    newFavoritedYouCount = newCounters.newFavoritedYouCount,
    newSubscribersCount = newCounters.newSubscribersCount,
    newFriendsCount = newCounters.newFriendsCount,
    inSubscribers = relationData.inSubscribers,
    inSubscriptions = relationData.inSubscriptions,
    inFavorites = relationData.inFavorites,
    inBlockedUsers = relationData.inBlockedUsers,
    about = about,
    relations = relations,
    nativeCity = nativeCity,
    fbId = fbId,
    vkId = vkId,
    banned = banned,
    lastMessage = lastMessage?.toApiModel(),
    lastMessages = lastMessages?.map { it.toApiModel() },
    validationErrors = validationErrors?.toApiModel()
)

/**
 * Sex comes from SocialNetworkSex.getSex, and linked providers come from toSocialURLList. A round
 * trip keeps the sex only if getSex maps sex.string back to the same value. The flat counter and
 * relation fields are grouped into their nested objects again. Null messages and a null
 * validationErrors stay null.
 */
@JvmName("toDomainModel")
fun SocialNetworkUserApiModel.toDomainModel(): SocialNetworkUser = SocialNetworkUser(
    id = id,
    firstName = firstName,
    lastName = lastName,
    sex = SocialNetworkSex.getSex(sex),
    alias = alias,
    city = city,
    cityId = cityId,
    age = SocialNetworkUser.Age(age, birthDay, birthMonth, birthYear),
    country = country,
    profilePath = profilePath,
    premium = premium,
    hasAvatar = hasAvatar,
    croppedAvatar = croppedAvatar,
    counters = SocialNetworkUser.Counters(
        friendsCount = friendsCount,
            subscribersCount = subscribersCount,
            imageCount = imageCount,
            subscriptionsCount = subscriptionsCount
    ),
    newCounters = SocialNetworkUser.NewCounters(
            newMessagesCount = newMessagesCount,
            newFavoritedYouCount = newFavoritedYouCount,
            newSubscribersCount = newSubscribersCount,
            newFriendsCount = newFriendsCount
    ),
    relationData = SocialNetworkUser.Relations(
            inSubscribers = inSubscribers,
            inSubscriptions = inSubscriptions,
            inFavorites = inFavorites,
            inBlockedUsers = inBlockedUsers
    ),
    linkedLoginProviders = linkedLoginProviders.toSocialURLList(),
    about = about,
    relations = relations,
    nativeCity = nativeCity,
    vkId = vkId,
    fbId = fbId,
    banned = banned,
    lastMessage = lastMessage?.toDomainModel(),
    lastMessages = lastMessages?.map { it.toDomainModel() },
    validationErrors = validationErrors?.toDomainModel()
)

/**
 * Only the alias error is carried.
 */
@JvmName("toApiModel")
fun SocialNetworkUser.ValidationErrors.toApiModel(): ValidationErrorsApiModel =
    ValidationErrorsApiModel(alias = alias)

/**
 * Builds the domain error object from alias alone, the mirror of the conversion above.
 */
@JvmName("toDomainModel")
fun ValidationErrorsApiModel.toDomainModel(): SocialNetworkUser.ValidationErrors =
    SocialNetworkUser.ValidationErrors(alias = alias)
