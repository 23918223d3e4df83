/*
 * Holds the user id sets that the relationship list JSON carries, keyed by each annotated name.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class UserListMetaApiModel(
    @SerializedName("subscribers")
    var subscribers: Set<Long> = emptySet(),

    @SerializedName("subscriptions")
    var subscriptions: Set<Long> = emptySet(),

    @SerializedName("blocked_users")
    var blocked_users: Set<Long> = emptySet(),

    @SerializedName("favorites")
    var favorites: Set<Long> = emptySet()
)
