package com.chat.api.domain.model

/**
 * A login with a social network: the provider's access token and the app's origin id; email and
 * idToken are sent when the provider gives them.
 */
data class AuthRequest(
    val accessToken: String,
    val originId: Int,
    val email: String? = null,
    val idToken: String? = null
)
