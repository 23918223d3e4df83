/*
 * Immutable country entry: id, alias, search-visibility flag and ordering position.
 */
package com.chat.api.domain.model

data class SocialUserCountry(
    val id: Int,
    val alias: String,
    val showInSearch: Boolean,
    val position: Int
)
