package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Update user alias API model
 */
data class UpdateAliasDataRequestApiModel(
    @SerializedName("user")
    var user: Body
) {
    /**
     * Alias request body
     */
    data class Body(
        @SerializedName("alias")
        var alias: String? = null,
        @SerializedName("acceptsValidationErrors")
        var acceptsValidationErrors: String = "true"
    )
}
