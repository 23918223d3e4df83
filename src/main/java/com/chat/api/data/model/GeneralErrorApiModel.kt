package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * The class [GeneralErrorApiModel] represents an error response holding a single error message.
 */
data class GeneralErrorApiModel(
    @SerializedName("error")
    val error: String
)
