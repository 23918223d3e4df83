/*
 * Ban record readable by Gson through the capitalized keys, and by kotlinx.serialization through
 * the property names.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson finds a no-arg constructor and absent keys keep these
 * values.
 */
@kotlinx.serialization.Serializable
data class BanData(
    @SerializedName("BanId") val banID : Long = 0,
    @SerializedName("Country") val country : String = "ZZ",
    @SerializedName("Reason") val reason : Long = 0,
    @SerializedName("Picture") val picture : String? = null,
    @SerializedName("Quote") val quote : String = "",
    @SerializedName("ExpiresAt") val expiresAt : String? = null,
    @SerializedName("Duration") val duration : Long = 0
)
