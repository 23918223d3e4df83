/*
 * Gson-mapped payload whose optional PairId stays null when the key is absent.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class RequestedInterlocutorVideoFrameData(
        @SerializedName("PairId") val pairId: Long? = null
)
