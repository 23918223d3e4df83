/*
 * Wraps a single IceCandidateData under JSON key "Data", with its pair id under "PairId".
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class IceCandidateDataContainer(
    @SerializedName("Data")
    val iceCandidate: IceCandidateData?,

    @SerializedName("PairId")
    val pairId: Long = 0,
)
