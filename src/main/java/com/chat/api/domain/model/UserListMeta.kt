package com.chat.api.domain.model

/**
 * Ids of the users in each relation to the current user; the sets keep each id once.
 */
data class UserListMeta(
    var subscribers: Set<Long> = emptySet(),
    var subscriptions: Set<Long> = emptySet(),
    var blocked_users: Set<Long> = emptySet(),
    var favorites: Set<Long> = emptySet()
)
