package com.chat.api.domain.model

import androidx.annotation.Keep

/**
 * The state of the user's email confirmation as the session reports it; the complete-profile
 * dialog is built from these four values.
 */
@Keep
data class EmailConfirmation(
    val email: String? = null,
    val canChangeEmail: Boolean? = null,
    val emailConfirmationSent: Boolean? = null,
    val confirmPopupView: Boolean? = null
)
