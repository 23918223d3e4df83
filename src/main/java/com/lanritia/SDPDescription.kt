/*
 * Gson-mapped pair of nullable strings read from the sdp and type keys.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class SDPDescription(
        @SerializedName("sdp") val sdp: String?,
        @SerializedName("type") val type: String?
)
