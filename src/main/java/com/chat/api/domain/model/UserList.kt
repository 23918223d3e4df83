/*
 * A bare list of users, with no UserListMeta attached.
 */
package com.chat.api.domain.model

data class UserList(
    val users: List<SocialNetworkUser>
)
