/*
 * Alias update data; alias defaults to null, and acceptsValidationErrors is the String "true".
 */
package com.chat.api.domain.model

data class UpdateAlias(
    val alias: String? = null,
    val acceptsValidationErrors: String = "true"
)
