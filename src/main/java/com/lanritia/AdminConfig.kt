/*
 * Gson maps the capitalized JSON keys onto these fields; the policy and address may be null.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class AdminConfig(
    @SerializedName("Id") val id : Long,
    @SerializedName("IceTransportPolicy") val iceTransportPolicy : Int?,
    @SerializedName("TurnAddr") val turnAddress : String?
    )
