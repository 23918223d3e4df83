/*
 * Carries one ICE candidate's sdpMid, sdpMLineIndex and candidate text, each serialized by Gson
 * under the same JSON key name.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class IceCandidateData(
    @SerializedName("sdpMid")
    val sdpMid: String?,

    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int = 0,

    @SerializedName("candidate")
    val candidate: String?,
)
