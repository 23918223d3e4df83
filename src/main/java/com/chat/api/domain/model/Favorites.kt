/*
 * Same shape as FavoritedBy: users and a required UserListMeta.
 */
package com.chat.api.domain.model

data class Favorites(
    val favorites: List<SocialNetworkUser>,
    val meta: UserListMeta
)
