/*
 * Gson model for the users who favorited someone, plus the list metadata.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class FavoritedByApiModel(
    @SerializedName("favorited_by")
    val favoritedBy: List<SocialNetworkUserApiModel>,
    @SerializedName("meta")
    val meta: UserListMetaApiModel
)
