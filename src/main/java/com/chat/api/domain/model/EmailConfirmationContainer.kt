package com.chat.api.domain.model

/**
 * The answer to an email confirmation request; emailConfirmation is null when the server sends
 * none.
 */
data class EmailConfirmationContainer(
    val emailConfirmation: EmailConfirmation? = null
)
