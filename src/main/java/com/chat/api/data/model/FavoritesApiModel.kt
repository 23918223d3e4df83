/*
 * Gson model for a user's favorites list, plus the list metadata from the response.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class FavoritesApiModel(
    @SerializedName("favorites")
    val favorites: List<SocialNetworkUserApiModel>,
    @SerializedName("meta")
    val meta: UserListMetaApiModel
)
