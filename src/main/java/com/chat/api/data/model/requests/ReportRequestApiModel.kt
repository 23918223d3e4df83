/*
 * Body for a report, with a required numeric reason code and an image id that is null when left
 * out.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class ReportRequestApiModel(
        @SerializedName("reason")
        val reason: Int,
        @SerializedName("imageId")
        val imageId: Long? = null
)
