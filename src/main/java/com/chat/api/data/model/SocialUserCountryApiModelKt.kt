/*
 * Converts between SocialUserCountryApiModel and SocialUserCountry. Both directions copy the same
 * four fields unchanged.
 */
package com.chat.api.data.model

import com.chat.api.domain.model.SocialUserCountry

fun SocialUserCountry.toApiModel(): SocialUserCountryApiModel {
    return SocialUserCountryApiModel(
        id = id,
        alias = alias,
        showInSearch = showInSearch,
        position = position,
    )
}

fun SocialUserCountryApiModel.toDomainModel(): SocialUserCountry {
    return SocialUserCountry(
        id = id,
        alias = alias,
        showInSearch = showInSearch,
        position = position,
    )
}
