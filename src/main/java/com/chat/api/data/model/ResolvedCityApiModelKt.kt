/*
 * Converts resolved cities between the API and domain models, replacing API nulls with defaults on
 * the way to the domain.
 */
@file:JvmName("ResolvedCityApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.ResolvedCity

fun ResolvedCity.toApiModel(): ResolvedCityApiModel {
    return ResolvedCityApiModel(cityId, name, osmId, countryCode)
}

/**
 * For example, a null cityId and a null name become 0 and "".
 */
fun ResolvedCityApiModel.toDomainModel(): ResolvedCity {
    return ResolvedCity(
        cityId = cityId ?: 0,
        name = name ?: "",
        osmId = osmId ?: "",
        countryCode = countryCode ?: ""
    )
}
