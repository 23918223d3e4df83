/*
 * Gson model of a country entry with its id, alias, search visibility and ordering position.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class SocialUserCountryApiModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("showInSearch")
    val showInSearch: Boolean,
    @SerializedName("position")
    val position: Int,
)
