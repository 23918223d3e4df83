/*
 * Serializable destination arguments where every field has a default, so a value can be built, or
 * decoded, with no fields given.
 */
package com.selrario.features.fenterio

import kotlinx.serialization.Serializable

@Serializable
data class FenteRioDestination(
    val banID: Long = 0L,
    val country: String = "ZZ",
    val reason: Long = 0L,
    val picture: String? = null,
    val quote: String = "",
    val expiresAt: String? = null,
    val duration: Long = 0L,
    val unbanForKidsDisabled: Boolean = true
)
