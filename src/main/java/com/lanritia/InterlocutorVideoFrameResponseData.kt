/*
 * Pairs a pair id with an image string from JSON key "Pic"; both fields are mutable.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class InterlocutorVideoFrameResponseData (
    @SerializedName("PairId")
    var pairId: Long,

    @SerializedName("Pic")
    var base64Image: String,
)
