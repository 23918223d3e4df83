/*
 * Pairs a city id and name with its osmId and country code.
 */
package com.chat.api.domain.model

data class ResolvedCity(
    val cityId: Long,
    val name: String,
    val osmId: String,
    val countryCode: String
)
