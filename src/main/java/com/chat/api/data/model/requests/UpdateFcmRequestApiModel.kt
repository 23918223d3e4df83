package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Update Firebase Cloud Messaging notifications tokens API model
 */
data class UpdateFcmRequestApiModel(
    @SerializedName("token")
    val token: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("version")
    val version: Int = 1,
    @SerializedName("origin_id")
    val originId: Int
)
