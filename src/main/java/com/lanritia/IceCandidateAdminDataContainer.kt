/*
 * Gson maps the JSON keys "Data" and "Id" onto candidate data and pairId.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class IceCandidateAdminDataContainer(
    @SerializedName("Data")
    val iceCandidateData: IceCandidateData?,

    @SerializedName("Id")
    val pairId: Long = 0,
)
