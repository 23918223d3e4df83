/*
 * Wraps a nullable list of IceCandidateData under "Data", with its pair id under "PairId".
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class IceCandidateListContainer(
    @SerializedName("Data")
    val iceCandidateList: List<IceCandidateData>?,

    @SerializedName("PairId")
    val pairId: Long = 0,
)
