/*
 * Holds one user record as the API sends it in JSON, read and written by Gson through the
 * @SerializedName keys. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys missing from the payload keep these defaults. Nested last
 * messages and validation errors are parsed into their own model types.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * Most property names match their JSON key, but some differ, so search by the annotated string:
 * countOfNewMessages fills newMessagesCount, newFavoritedByCount fills newFavoritedYouCount, and
 * profile_path, last_message and last_messages use underscores. id and imageCount default to -1
 * while the other counts default to 0, so a missing id or image count differs from zero. relations
 * and the three friend and subscription counts are var and can change after parsing; banned is a
 * nullable Boolean, so a missing value stays null rather than false.
 */
data class SocialNetworkUserApiModel(
        @SerializedName("id") val id: Long = -1,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("lastName") val lastName: String? = null,
        @SerializedName("sex") val sex: String? = null,
        @SerializedName("age") val age:Int? = null,
        @SerializedName("alias") val alias: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("cityId") val cityId: Long? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("profile_path") val profilePath: String? = null,
        @SerializedName("premium") val premium: Boolean = false,
        @SerializedName("hasAvatar") val hasAvatar: Boolean = false,
        @SerializedName("croppedAvatar") val croppedAvatar: String? = null,
        @SerializedName("birthDay") val birthDay: Int? = null,
        @SerializedName("birthMonth") val birthMonth: Int? = null,
        @SerializedName("birthYear") val birthYear: Int? = null,
        @SerializedName("about") val about: String? = null,
        @SerializedName("relations") var relations: String? = null,
        @SerializedName("friendsCount") var friendsCount: Int = 0,
        @SerializedName("subscribersCount") var subscribersCount: Int = 0,
        @SerializedName("subscriptionsCount") var subscriptionsCount: Int = 0,
        @SerializedName("nativeCity") val nativeCity: String? = null,
        @SerializedName("countOfNewMessages") val newMessagesCount: Int = 0,
        @SerializedName("newFavoritedByCount") val newFavoritedYouCount: Int = 0,
        @SerializedName("imageCount") val imageCount: Int = -1,
        @SerializedName("newSubscribersCount") val newSubscribersCount: Int = 0,
        @SerializedName("newFriendsCount") val newFriendsCount: Int = 0,
        @SerializedName("linkedLoginProviders") val linkedLoginProviders: List<String> = emptyList(),
        @SerializedName("inSubscriptions") val inSubscriptions: Boolean = false,
        @SerializedName("inSubscribers") val inSubscribers: Boolean = false,
        @SerializedName("inBlockedUsers") val inBlockedUsers: Boolean = false,
        @SerializedName("inFavorites") val inFavorites: Boolean = false,

        @SerializedName("fbId") val fbId: String? = null,
        @SerializedName("vkId") val vkId: String? = null,
        @SerializedName("banned") val banned: Boolean? = null,

        @SerializedName("last_message") val lastMessage: MessageApiModel? = null,
        @SerializedName("last_messages") val lastMessages: List<MessageApiModel>? = null,
        @SerializedName("validationErrors") val validationErrors: ValidationErrorsApiModel? = null

)
