package com.chat.api.domain.model

/**
 * An error response holding a single error message.
 */
data class GeneralError(
    val error: String
)
