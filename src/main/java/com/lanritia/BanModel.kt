package com.lanritia

import kotlinx.serialization.Serializable

/**
 * Data model representing ban information.
 */
@Serializable
data class BanModel(
    val banData: BanData,
    val unbanForKidsDisabled: Boolean = true,
)
