/*
 * Gson model of a subscribers list response. meta may be absent, so it defaults to null.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class SubscribersApiModel(
    @SerializedName("subscribers")
    val subscribers: List<SocialNetworkUserApiModel>,
    @SerializedName("meta")
    var meta: UserListMetaApiModel? = null,
)
