package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * Returned object for a friends list request.
 *
 * @param friends List of [SocialNetworkUserApiModel] objects.
 * @param meta Optional [UserListMetaApiModel] object.
 */
data class FriendsApiModel(
    @SerializedName("friends")
    val friends: List<SocialNetworkUserApiModel>,
    @SerializedName("meta")
    var meta: UserListMetaApiModel? = null
)
