/*
 * Gson wrapper that holds a non-nullable StreamParams under the JSON key streamSettings.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class StreamSettings(
    @SerializedName("streamSettings") val streamSettings: StreamParams
)
