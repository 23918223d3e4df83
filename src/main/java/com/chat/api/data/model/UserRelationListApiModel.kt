/*
 * Turns API relationship list responses into domain objects. Each wrapper maps its list element by
 * element and maps its optional meta block through the UserListMeta mapping at the end.
 */
package com.chat.api.data.model

import com.chat.api.domain.model.Friends
import com.chat.api.domain.model.Subscribers
import com.chat.api.domain.model.Subscriptions
import com.chat.api.domain.model.UserListMeta

/**
 * The list keeps its order and length, so an empty list maps to an empty list. A null meta stays
 * null through the safe call.
 */
fun FriendsApiModel.toDomainModel(): Friends {
    return Friends(
        friends = this.friends.map { it.toDomainModel() },
        meta = this.meta?.toDomainModel()
    )
}

/**
 * Follows the same list and meta rule as the friends mapping.
 */
fun SubscribersApiModel.toDomainModel(): Subscribers {
    return Subscribers(
        subscribers = this.subscribers.map { it.toDomainModel() },
        meta = this.meta?.toDomainModel()
    )
}

/**
 * Follows the same list and meta rule as the friends mapping.
 */
fun SubscriptionsApiModel.toDomainModel(): Subscriptions {
    return Subscriptions(
        subscriptions = this.subscriptions.map { it.toDomainModel() },
        meta = this.meta?.toDomainModel()
    )
}

// UserListMeta mapping
fun UserListMetaApiModel.toDomainModel(): UserListMeta {
    // All four id sets pass through unchanged.
    return UserListMeta(
        subscribers = subscribers,
        subscriptions = subscriptions,
        blocked_users = blocked_users,
        favorites = favorites
    )
}
