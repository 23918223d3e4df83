/*
 * Holds a token with user and origin ids; version defaults to 1.
 */
package com.chat.api.domain.model

data class UpdateFcmRequest(
    val token: String,
    val userId: String,
    val version: Int = 1,
    val originId: Int,
)
