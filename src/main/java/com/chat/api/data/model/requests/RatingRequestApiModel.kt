/*
 * Body for submitting a rating with optional text, where both fields default to null.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class RatingRequestApiModel(
        @SerializedName("rating")
        val rating: Int? = null,
        @SerializedName("text")
        val text: String? = null)
