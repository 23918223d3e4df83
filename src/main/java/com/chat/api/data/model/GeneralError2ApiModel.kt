/*
 * Gson error body with an optional message and optional per-key lists of error strings.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class GeneralError2ApiModel(
    @SerializedName("message")
    val message: String?,
    @SerializedName("errors")
    val errors: Map<String, List<String>>?
)
