/*
 * Carries a compressed session description string under the D key, alongside its PairId.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class SessionDescriptionCompressedContainer(
    @SerializedName("D") val sessionDescriptionCompressed: String?,
    @SerializedName("PairId") val pairId: Long = 0
)
