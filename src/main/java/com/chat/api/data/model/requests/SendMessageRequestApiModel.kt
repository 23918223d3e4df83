package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Send message request API model
 */
data class SendMessageRequestApiModel(
    @SerializedName("text")
    val text: String,
    @SerializedName("requestId")
    val requestId: String
)
