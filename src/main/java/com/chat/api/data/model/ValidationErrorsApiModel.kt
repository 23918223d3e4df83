/*
 * Carries field validation messages from an API error response.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * alias stays null when the response has no alias error.
 */
data class ValidationErrorsApiModel(
    @SerializedName("alias")
    val alias: String? = null
)
