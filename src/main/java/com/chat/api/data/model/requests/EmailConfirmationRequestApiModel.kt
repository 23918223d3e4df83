/*
 * Body for an email confirmation request, where email and lang are both optional and null by
 * default.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class EmailConfirmationRequestApiModel(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("lang")
        val langCode: String? = null)
