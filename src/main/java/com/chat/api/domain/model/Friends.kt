package com.chat.api.domain.model

/**
 * meta is a nullable var, so it can be attached after construction.
 */
data class Friends(
    val friends: List<SocialNetworkUser>,
    var meta: UserListMeta? = null
)
