/*
 * Gson model of a subscriptions list response. meta may be absent, so it defaults to null.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsApiModel(
    @SerializedName("subscriptions")
    val subscriptions: List<SocialNetworkUserApiModel>,
    @SerializedName("meta")
    var meta: UserListMetaApiModel? = null,
)
