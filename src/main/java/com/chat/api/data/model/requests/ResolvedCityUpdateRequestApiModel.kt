package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Resolved city update request API model
 */
data class ResolvedCityUpdateRequestApiModel(
    @SerializedName("ids")
    val ids: List<Long>,
    @SerializedName("language")
    val language: String
)
