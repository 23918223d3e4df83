/*
 * Bundles a list of city ids with a language string for one update request.
 */
package com.chat.api.domain.model

data class ResolvedCityUpdateRequest(
    val cityIds: List<Long>,
    val language: String
)
