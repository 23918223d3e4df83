package com.chat.api.domain.model

/**
 * The relation of one user to the current user, as stored and sent with its position.
 */
data class UserRelationship(
    val id: String,
    val position: Int
)
