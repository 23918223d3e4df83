/*
 * Body for reporting one message, with a required numeric reason code and the message's Long id.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class ReportMessageRequestApiModel(
        @SerializedName("reason")
        val reason: Int,
        @SerializedName("message_id")
        val messageId: Long
)
