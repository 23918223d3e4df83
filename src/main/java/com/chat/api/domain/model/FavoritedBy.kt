/*
 * Users plus their relation id sets; unlike Friends, meta is required here.
 */
package com.chat.api.domain.model

data class FavoritedBy(
    val favoritedBy: List<SocialNetworkUser>,
    val meta: UserListMeta
)
