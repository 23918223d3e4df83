package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * All four keys may be absent, which leaves them null.
 */
data class EmailConfirmationApiModel(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("canChangeEmail")
    val canChangeEmail: Boolean? = null,
    @SerializedName("emailConfirmationSent")
    val emailConfirmationSent: Boolean? = null,
    @SerializedName("confirmPopupView")
    val confirmPopupView: Boolean? = null
)
