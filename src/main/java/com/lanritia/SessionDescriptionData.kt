/*
 * Pairs an SDPDescription with a hasStream flag whose constructor default is true.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class SessionDescriptionData(
        @SerializedName("hasStream") val isHasStream: Boolean = true,
        @SerializedName("description") val sdpDescription: SDPDescription?)
