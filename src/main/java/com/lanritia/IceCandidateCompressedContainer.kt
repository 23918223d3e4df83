/*
 * Holds a nullable string under JSON key "D" and a pair id under "PairId".
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class IceCandidateCompressedContainer(
    @SerializedName("D")
    val iceCandidateCompressed: String?,

    @SerializedName("PairId")
    val pairId: Long = 0,
)
