package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "emailConfirmation" key leaves this null.
 */
data class EmailConfirmationContainerApiModel(
    @SerializedName("emailConfirmation")
    val emailConfirmation: EmailConfirmationApiModel? = null
)
