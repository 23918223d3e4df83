package com.chat.api.domain.model

/**
 * A city offered by the autocomplete, named by its OpenStreetMap id.
 */
data class OpenCity(
    val osmId: String,
    val name: String
)
