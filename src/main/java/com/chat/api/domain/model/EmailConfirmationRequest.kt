/*
 * Email and language code for a confirmation request; either may be null.
 */
package com.chat.api.domain.model

data class EmailConfirmationRequest(
    val email: String? = null,
    val langCode: String? = null
)
