/*
 * Subscriber user list; meta is a var defaulting to null, assignable after construction.
 */
package com.chat.api.domain.model

data class Subscribers(
    val subscribers: List<SocialNetworkUser>,
    var meta: UserListMeta? = null
)
